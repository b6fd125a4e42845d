package consentbits

import java.util.BitSet

/** Consent bits by id (a purpose or vendor id, from 1), as the TCF consent state keeps them. */
interface MutableConsentBits {
    /** The highest id covered. */
    val size: Int

    operator fun get(id: Int): Boolean

    operator fun set(id: Int, enabled: Boolean)
}

/**
 * The consent bits of [size] ids on a [BitSet] (the vector that the vendor list state stores for its
 * purposes and vendors). An id above [size] reads as not set and, when set, extends it.
 */
class BitSetConsentBits(size: Int = 0, private val bits: BitSet = BitSet()) : MutableConsentBits {

    override var size: Int = size
        private set

    override fun get(id: Int): Boolean = id >= 1 && bits[id]

    override fun set(id: Int, enabled: Boolean) {
        bits[id] = enabled
        if (id > size) size = id
    }

    fun copy(): BitSetConsentBits = BitSetConsentBits(size, bits.clone() as BitSet)

    /** The bits of ids 1 to [size] as "0" and "1" characters (the IABTCF_*Consents form). */
    fun toBinaryString(): String = (1..size).joinToString("") { if (get(it)) "1" else "0" }

    override fun equals(other: Any?): Boolean =
        other is BitSetConsentBits && other.size == size && other.bits == bits

    override fun hashCode(): Int = 31 * size + bits.hashCode()

    override fun toString(): String = toBinaryString()

    companion object {
        fun fromBinaryString(value: String): BitSetConsentBits =
            BitSetConsentBits(value.length).also { bits ->
                value.forEachIndexed { index, c -> if (c == '1') bits[index + 1] = true }
            }
    }
}

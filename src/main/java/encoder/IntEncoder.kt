package encoder

/**
 * Encodes the low `size` bits of an Int as text.
 */
abstract class IntEncoder {
    abstract fun encode(value: Int, size: Int): String
}

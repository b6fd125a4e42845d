/*
 * Encodes an int's low bits as big-endian bytes in Base64 without line wraps.
 */
package app.encoding

import android.util.Base64
import encoder.IntEncoder

class IntBase64Encoder : IntEncoder() {

    override fun encode(value: Int, size: Int): String {
        // Rounds bits up to whole bytes, e.g. size 12 gives 2.
        val capacity = (size + Byte.SIZE_BITS - 1) / Byte.SIZE_BITS
        val byteArray = ByteArray(capacity)

        for (index in 0 until capacity) {
            // Index 0 gets the highest byte.
            val shift = (capacity - index - 1) * Byte.SIZE_BITS
            byteArray[index] = (value shr shift).toByte()
        }

        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }
}

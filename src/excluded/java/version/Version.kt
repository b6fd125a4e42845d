/*
 * Represents a version as a list of ints, readable from a stream as an int count followed by that
 * many ints.
 */
package version

import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : jt.a_2(*numbers) {
    object Parser {

        /**
         * A count of zero or less makes an empty range, so the result is an empty Version.
         */
        fun parse(stream: InputStream): Version = stream.let(::DataInputStream).let { input ->
            Version(*(1..input.readInt()).map { input.readInt() }.toIntArray())
        }
    }

    companion object {
        val CURRENT = Version(1, 0, 7)

        val EMPTY = Version()
    }
}

package data.stream

import et.b0_2

interface StreamProvider {

    /**
     * Returns the b0_2 value that implementations expose as their source.
     */
    fun getSource(): b0_2
}

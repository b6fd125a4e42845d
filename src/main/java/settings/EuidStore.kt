/*
 * Declares how a single string euid is read and written.
 */
package settings

interface EuidStore {
    fun getEuid(): String
    fun setEuid(value: String)
}

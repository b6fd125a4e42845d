/*
 * Holds one mutable string for the whole process that any caller may overwrite.
 */
package ad.request

object StringHolder {
    var value = ""
}

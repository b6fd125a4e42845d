/*
 * The four strings a rate dialog shows: its title, its message and the texts of its two buttons.
 */
package app.ratedialog

interface RateDialogText {
    val title: String
    val message: String
    val okText: String
    val cancelText: String
}

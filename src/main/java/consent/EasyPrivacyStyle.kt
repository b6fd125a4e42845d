/*
 * Styles with the integer codes under which EasyPrivacyStyleConverter stores them.
 */
package consent

enum class EasyPrivacyStyle(val code: Int) {
    UNDEFINED(-1),
    NOTIFICATION(0),
    POPUP(1),
    NATIVE(2)
}

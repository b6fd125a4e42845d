/*
 * Maps a Play Billing response code to a fixed sentence through a single when. Every code the when
 * does not list, including gaps such as 9 to 11, still yields text that contains the number.
 */
package messages

/**
 * Describes a Google Play Billing response code in words, for error events and exceptions.
 */
object BillingResponseMessages {

    /**
     * The result is never empty. For example, describe(9) reaches the else branch and returns
     * "Unknown billing response code 9". Only 0 reads as success.
     */
    fun describe(code: Int): String = when (code) {
        -3 -> "The request has reached the maximum timeout before Google Play responds"
        -2 -> "The requested feature is not supported by the Play Store on the current device"
        -1 -> "The app is not connected to the Play Store service via the Google Play Billing Library"
        0 -> "Success"
        1 -> "Transaction was canceled by the user"
        2 -> "The service is currently unavailable"
        3 -> "A user billing error occurred during processing"
        4 -> "The requested product is not available for purchase"
        5 -> "Error resulting from incorrect usage of the API"
        6 -> "Fatal error during the API action"
        7 -> "The purchase failed because the item is already owned"
        8 -> "Requested action on the item failed since it is not owned by the user"
        12 -> "A network error occurred during the operation"
        else -> "Unknown billing response code $code"
    }
}

/*
 * Defines an exception that carries a numeric billing response code, with factory helpers to build
 * one from a code or to wrap any other throwable.
 */
package billing6

import messages.BillingResponseMessages

class BillingException(
    val code: Int,
    message: String?
) : Exception(message) {

    /**
     * The string shows only the code; the message is left out.
     */
    override fun toString(): String {
        return "BillingException{" +
                "code=" + code +
                '}'
    }

    internal object Factory {
        fun fromCode(code: Int): BillingException {
            // The message is looked up in BillingResponseMessages by the same code.
            return BillingException(code, BillingResponseMessages.describe(code))
        }

        /**
         * A BillingException passes through unchanged; any other throwable becomes code 5 and
         * keeps its message.
         */
        fun wrap(throwable: Throwable): BillingException {
            return when (throwable) {
                is BillingException -> {
                    throwable
                }
                else -> {
                    BillingException(
                        code = 5,
                        message = throwable.message
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}

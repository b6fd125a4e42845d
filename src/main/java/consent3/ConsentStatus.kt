package consent3

import enums.CodedEnum

/**
 * Class which represents user's consent state
 */
enum class ConsentStatus(override val code: Int): CodedEnum, consent2.ConsentValue {

    /**
     * UNKNOWN uses -1, apart from the positive decided status codes.
     */
    UNKNOWN(-1),
    ACCEPTED(1),
    REJECTED(2),
    PARTIAL(3);
}

package enums

/**
 * An enum constant stored and sent as its numeric code.
 */
interface CodedEnum {
    val code: Int
}

/*
 * Immutable pairing of an ad unit id with its AdType, compared by value.
 */
package adunit

data class TypedAdUnit(
    val id: String,
    val type: AdType
)

package purposes

/**
 * The TCF purposes that an analytics SDK of the consent list rests on: the standard set (store and
 * read data, measure ads and content, audience statistics, improve the services), and the minimal set
 * (measure content, improve the services: both may rest on legitimate interest).
 */
object PurposeSets {
    val STANDARD: Set<Int> = setOf(1, 7, 8, 9, 10)
    val MINIMAL: Set<Int> = setOf(8, 10)
}

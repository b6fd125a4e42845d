/*
 * One A/B test assignment: its group name and the server events tied to it.
 */
package app.config4

interface AbTest {
    val group: String
    val events: List<ServerEvent>
}

/*
 * Returns the given list as it is; NortaBexFlow uses it as a mapper.
 */
package app.campaign

internal object ListIdentity : (List<String>) -> List<String> {
    override fun invoke(list: List<String>) = list
}

/*
 * Returns the response's Location header, falling back to the supplied default when absent.
 */
package privatra

import okhttp3.Response

object LocationHeaderExtractor : (Response) -> String? {
    override fun invoke(response: Response): String? = response.header("Location", "")
}

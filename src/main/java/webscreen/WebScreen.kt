/*
 * Router for the web screen: go back, open a URL page, show a consent page and close.
 */
package webscreen

import ads.click.ConsentOption
import navigation.Router

public interface WebScreen : Router {
    public fun goBack()
    public fun openPage(title: String, url: String)
    public fun showPage(page: ConsentOption)
    public fun close()
}

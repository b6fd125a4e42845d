/*
 * One format's mediator settings: enable flag, ad unit id, extra parameters.
 */
package app.ads.config2

interface MediatorConfig {

    val isEnabled: Boolean

    val adUnitId: String

    val extraParams: Map<String, String>
}

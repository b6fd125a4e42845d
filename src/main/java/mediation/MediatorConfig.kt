package mediation

import com.lorrafen.ads.AdNetwork

/**
 * Ad network mediator config.
 */
interface MediatorConfig {

    /**
     * Is this mediator enabled for network.
     * */
    val isEnabled: Boolean

    /**
     * Ad network.
     */
    val adNetwork: AdNetwork

    /**
     * Timeout in milliseconds.
     *
     * @see [timeoutEnabled] flag.
     */
    val timeoutMillis: Long

    /**
     * Is timeout enabled for mediator.
     *
     * @see [timeoutMillis] parameter.
     */
    val timeoutEnabled: Boolean

}

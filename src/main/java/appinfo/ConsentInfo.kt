package appinfo

/** The consent given to the ad networks. */
interface ConsentInfo {

    fun isNetworkConsented(network: String): Boolean
}

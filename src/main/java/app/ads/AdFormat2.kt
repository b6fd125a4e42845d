/*
 * Three ad formats; toString gives the lowercase label, e.g. "banner".
 */
package app.ads

enum class AdFormat2(val label: String) {
    BANNER("banner"), INTERSTITIAL("interstitial"), REWARDED("rewarded");

    override fun toString() = label
}

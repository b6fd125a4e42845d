/*
 * Single LogRedirector instance tagged EasyAdsBase, bound to the base ads module package.
 */
package app.ads.easy

import app.logging.LogRedirector

internal object EasyAdsBaseModule : LogRedirector(
    tag = "EasyAdsBase",
    module = "com.lorrafen.ads"
)

/*
 * Single LogRedirector tagged EasyAds, sharing its module package with EasyAdsBaseModule.
 */
package app.ads.easy

import app.logging.LogRedirector

internal object EasyAdsModule : LogRedirector(tag = "EasyAds", module = "com.lorrafen.ads")

/*
 * Interstitial config; kind 0 falls to the else branch, so eligibility checks UNITY.
 */
package app.ads.config3

import app.ads.AdFormat2

internal class InterstitialConfig : AdConfig(AdFormat2.INTERSTITIAL, 0)

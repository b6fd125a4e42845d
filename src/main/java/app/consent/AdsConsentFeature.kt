/*
 * Provides one shared LogRedirector instance built from two fixed strings.
 */
package app.consent

import app.logging.LogRedirector

internal object AdsConsentFeature : LogRedirector("AdsConsent", "com.example.ads.consent")

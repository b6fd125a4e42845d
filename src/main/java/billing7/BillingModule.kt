package billing7

import app.logging.LogRedirector

/**
 * Stateless singleton that only hands its name and package string to LogRedirector.
 */
internal object BillingModule : LogRedirector("BillingModule", "com.lorrafen.billing")

package abtest

import app.logging.LogRedirector

/**
 * Single instance that passes a fixed tag and package name to LogRedirector.
 */
internal object AbTestModule : LogRedirector("AbTestModule", "com.lorrafen.abtest")

package ixnerio

import app.logging.LogRedirector

/**
 * Passes this module's log tag and package name to LogRedirector.
 */
internal object IxneRioModule : LogRedirector("IxneRioModule", "com.example.ixnerio")

/*
 * A single shared logger instance tagged for the config module.
 */
package app.config

import app.logging.LogRedirector

internal object ConfigModule :
    LogRedirector(tag = "ConfigModule", module = "com.lorrafen.config")

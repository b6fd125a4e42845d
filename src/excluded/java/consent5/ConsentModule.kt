package consent5

import app.logging.LogRedirector

/**
 * Single shared instance that passes this module's title and log scope to LogRedirector.
 */
internal object ConsentModule : LogRedirector(
    moduleTitle = "ConsentModule",
    logScope = "com.lorrafen.consent2"
)

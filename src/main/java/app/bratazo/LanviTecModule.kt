package app.bratazo

import app.logging.LogRedirector

/**
 * Singleton logger that tags cross-promo log output with this module name.
 */
public object LanviTecModule : LogRedirector(
    tag = "LanviTecModule",
    module = "com.lorrafen.lanvitec"
)

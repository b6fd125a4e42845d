package euidlog

import app.logging.LogRedirector

/** Logger of the user id (EUID) updates. */
object EuidLog : LogRedirector("EuidLog", "com.lorrafen.euid")

/*
 * Declares the consent module's logger with its local and remote names.
 */
package app.consent

import log.ModuleLog

public object ConsentModule : ModuleLog(
    name = "ConsentModule",
    remoteName = "com.lorrafen.consent2"
)

/*
 * Single LogRedirector instance tagged EasyDalvaVel, bound to the dalvavel ads module package.
 */
package app.ads.dalvavel

import app.logging.LogRedirector

internal object EasyDalvaVelModule : LogRedirector(
    tag = "EasyDalvaVel",
    module = "com.lorrafen.ads.dalvavel"
)

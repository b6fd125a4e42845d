/*
 * A singleton module descriptor giving ModuleBase a fixed tag and package name.
 */
package dalvavel

import log.ModuleBase

object EasyDalvaVel : ModuleBase(
    tag = "EasyDalvaVel",
    packageName = "com.example.ads.dalvavel"
)

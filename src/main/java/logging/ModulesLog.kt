package logging

import app.logging.LogRedirector

/**
 * Logger of the modules' shared part (start-up and Unity bridge); its level is set by the app and by the game.
 */
object ModulesLog : LogRedirector("ModulesLog", "com.lorrafen.modules")

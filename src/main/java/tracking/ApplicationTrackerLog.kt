package tracking

import app.logging.LogRedirector

/** Logger of the application state tracker. */
object ApplicationTrackerLog : LogRedirector("ApplicationTracker", "com.lorrafen.lifecycle.application")

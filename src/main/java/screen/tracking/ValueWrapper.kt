/*
 * Wraps the global event tracker that ScreenTimeTracker takes.
 */
package screen.tracking

import app.analytics7.GlobalEventTracker

internal class ValueWrapper(val value: GlobalEventTracker)

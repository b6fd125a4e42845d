/*
 * Immutable pairing of named cached files with a screen orientation.
 */
package playable.cache

import screen.Orientation
import java.io.File

internal data class PlayableCacheData(val resources: Map<String, File>, val orientation: Orientation)

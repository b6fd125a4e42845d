/*
 * Holds the Android context and file helper passed around together.
 */
package app.campaign

import android.content.Context

internal class CacheConfig(val context: Context, val fileHelper: androidx.appcompat.widget.n_2)

/*
 * Holds one shared, initially empty Bundle for the whole process.
 */
package ad.request

import android.os.Bundle

object DefaultExtras {
    val bundle = Bundle()
}

/*
 * Obtains its list of os.c_2 through a storageManager.d delegate wrapping computation; emptiness
 * and iteration read that list, while d and c defer to the os.h_2 defaults.
 */
package annotations

import app.util.getValue
import cu.l_2

open class AnnotationList(
        storageManager: l_2,
        computation: xr.a_2<List<os.c_2>>
) : os.h_2 {

    protected val annotations: List<os.c_2> by storageManager.d(computation)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<os.c_2> = annotations.iterator()

    override fun d(fqName: mt.c_2): Boolean =
            super.d(fqName)

    override fun c(fqName: mt.c_2): os.c_2? =
            super.c(fqName)
}

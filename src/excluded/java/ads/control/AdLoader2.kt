package ads.control

import hq.n_2

interface AdLoader2 {

    fun isLoaded(reason: String): Boolean

    fun canShow(reason: String): Boolean

    fun load()

    fun dismiss()

    fun observeState(): n_2<Int>
}

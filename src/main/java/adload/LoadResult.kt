package adload

import app.waterfall.WaterfallInfo

/** A load's answer: the waterfall that the mediator ran for it, when it ran one. */
interface LoadResult {
    val source: WaterfallInfo?
}

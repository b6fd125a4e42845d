package app.core

import app.waterfall.WaterfallInfo

/** A load outcome that carries the waterfall it came from (the rewarded [AdResult]s). */
internal interface WaterfallResult {
    val waterfall: WaterfallInfo?
}

/*
 * Rate-dialog settings: the RateDialogText strings plus start, interval, limit, version and an
 * enabled flag.
 */
package app.ratedialog

interface RateConfig : RateDialogText{
    val start: Int
    val interval: Int
    val limit: Int
    val version: Int
    val isEnabled: Boolean
}

package app.cache2

/** The screen orientation that a cached campaign page is made for. */
enum class CampaignOrientation { PORTRAIT, LANDSCAPE, AUTO }

typealias Orientation = CampaignOrientation

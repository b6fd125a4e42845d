package ixnerio

/** A value or none: the slider config that its banners made ([Some]), or [None] when a banner failed. */
sealed class CampaignMatchTask<out T : Any>

object None : CampaignMatchTask<Nothing>()

package app.activity

/** The consent screens' status bar helper, under the name that the ad preferences and privacy settings use. */
typealias ActivityHelper = statusbar.ActivityHelper

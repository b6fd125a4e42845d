package utils

/** The consent screens' status bar helper, under the name that the partners screen uses. */
typealias ActivityHelper = statusbar.ActivityHelper

package app.ui

import android.app.Activity
import statusbar.ActivityHelper

/** Sets the status bar of a consent screen to [color] (null: the theme's colour). */
fun Activity.configureForConsent(color: Int?) = ActivityHelper.setStatusBarColor(this, color)

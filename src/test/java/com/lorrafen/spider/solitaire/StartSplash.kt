package com.lorrafen.spider.solitaire

import android.app.Activity
import android.content.Intent
import com.lorrafen.consent2.ui.splash.SplashConsentActivity

/**
 * The splash consent screen as the launcher activity (SplashActivity, through AdsInitActivity) extends it, until
 * that is in the build: the consent flow runs (the consent screens open when the consent core says they are
 * needed), then the app's screen (a plain activity here) opens.
 */
class StartSplash : SplashConsentActivity() {

    override fun onSplashFinished() {
        startActivity(Intent(this, Activity::class.java))
    }
}

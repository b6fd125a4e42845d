package com.lorrafen.spider.solitaire

import android.os.Bundle
import app.login.facebook.FacebookActivity
import com.unity3d.player.UnityPlayer

/**
 * Until the app's launcher and UnityPlayerActivity are in the build, this stands for the player's activity in the
 * start: like UnityPlayerActivity, it is a FacebookActivity (login results reach the login provider), and it is
 * the activity that the plugins reach (UnityPlayer.currentActivity), and it shows the Unity stand-in's player, which
 * plays the call script.
 */
class StandInPlayerActivity : FacebookActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UnityPlayer.currentActivity = this
        setContentView(UnityPlayer(this, null))
    }

    override fun onDestroy() {
        if (UnityPlayer.currentActivity === this) UnityPlayer.currentActivity = null
        super.onDestroy()
    }
}

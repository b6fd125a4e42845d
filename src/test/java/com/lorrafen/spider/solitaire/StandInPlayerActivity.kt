package com.lorrafen.spider.solitaire

import android.os.Bundle
import app.login.facebook.FacebookActivity
import com.unity3d.player.UnityPlayer

/**
 * Until the app's launcher and UnityPlayerActivity are in the build, this stands for the player's activity in the
 * start: like UnityPlayerActivity, it is a FacebookActivity (login results reach the login provider) that shows the
 * Unity player, which plays the call script and makes this activity the one that the plugins reach.
 */
class StandInPlayerActivity : FacebookActivity() {
    private lateinit var player: UnityPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = UnityPlayer(this, null)
        setContentView(player)
    }

    override fun onDestroy() {
        player.destroy()
        super.onDestroy()
    }
}

/*
 * Splash screen that forwards VIEW deep links to Unity and opens UnityPlayerActivity once the
 * inherited splash flow reports it has finished.
 */
package com.lorrafen.spider.solitaire;

import app.ads.consent.AdsInitActivity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrafen.spider.solitaire.activities.UnityPlayerActivity;
import com.lorrafen.unity.UnityUtils;
import com.unity3d.player.UnityPlayer;

public class SplashActivity extends AdsInitActivity {

    /**
     * Only ACTION_VIEW intents with a non-null data string are forwarded, both to UnityUtils and
     * as a message to the DeeplinkReceiver object.
     */
    public static void handleDeepLinkIntent(Intent intent) {
        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            final String deeplink = intent.getDataString();
            if(deeplink != null) {
                UnityUtils.SetDeepLink(deeplink);
                UnityPlayer.UnitySendMessage("DeeplinkReceiver", "OnDeeplinkActivated", deeplink);
                // Clearing the data stops the same link from being sent again when onResume checks
                // this intent a second time.
                intent.setData(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLinkIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        handleDeepLinkIntent(getIntent());
    }

    @Override
    public final void onSplashFinished() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
    }
}

package com.lorrafen.web.utils

import android.content.Context
import androidx.annotation.Keep
import app.device.isDebuggable

object HostUtils {

    @Keep
    fun getInterstitialMlUrl(
        context: Context,
    ): String {
        // Debuggable (test) builds get the test host; every other build gets the production host.
        return if (context.isDebuggable()) {
            "https://cfg-test.service.example/api/v1/personalization"
        } else {
            "https://cfg.service.example/api/v1/personalization"
        }
    }
}

package com.lorrafen.web.utils

import android.content.Context
import androidx.annotation.Keep
import environment.EnvironmentUtils

object HostUtils {

    @Keep
    fun getInterstitialMlUrl(
        context: Context,
    ): String {
        // Test environments get the test host; every other build gets the production host.
        return if (EnvironmentUtils.isTestEnvironment(context)) {
            "https://cfg-test.service.example/api/v1/personalization"
        } else {
            "https://cfg.service.example/api/v1/personalization"
        }
    }
}

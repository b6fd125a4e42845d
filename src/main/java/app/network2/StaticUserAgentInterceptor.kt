/*
 * Sets a fixed User-Agent on every request and replaces any earlier value.
 */
package app.network2

import android.content.Context
import app.device.getVersionName
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class StaticUserAgentInterceptor(context: Context) : Interceptor {

    /**
     * Built once at construction. For example, package com.foo with version 1.2 gives
     * com.foo/android/1.2.
     */
    private val userAgent = String.format(
        Locale.US,
        "%s/android/%s",
        context.packageName,
        context.getVersionName()
    )

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }

}

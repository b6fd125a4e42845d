/*
 * Contract exposing a shared OkHttp client and an on-demand network availability check.
 */
package app.network2

import okhttp3.OkHttpClient

interface HttpClientProvider {

    val client: OkHttpClient

    fun isNetworkAvailable(): Boolean
}

/*
 * Adds a session id, cached eTag, optional variant and optional fallback loader to a base HTTP
 * request.
 */
package app.remoteconfig

import fallback.FallbackLoader
import okhttp3.OkHttpClient
import request.BaseRequest

internal class ConfigRequest(
    client: OkHttpClient,
    url: String,
    val easyAppId: String,
    val eTag: String,
    val appVariant: String?,
    val fallbackLoader: FallbackLoader?,
) : BaseRequest(client, url)

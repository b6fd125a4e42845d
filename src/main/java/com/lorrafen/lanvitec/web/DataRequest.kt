package com.lorrafen.lanvitec.web

import okhttp3.OkHttpClient

/**
 * One HTTP request of the cross-promo module, run on the given client.
 */
interface DataRequest<T> {
    suspend fun exec(client: OkHttpClient): RequestResult<T>
}

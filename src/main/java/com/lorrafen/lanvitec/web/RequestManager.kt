package com.lorrafen.lanvitec.web

/**
 * Runs the cross-promo module's requests.
 */
interface RequestManager {
    suspend fun <T> sendRequest(request: DataRequest<T>): RequestResult<T>
}

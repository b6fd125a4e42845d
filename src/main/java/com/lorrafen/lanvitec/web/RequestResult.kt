package com.lorrafen.lanvitec.web

/**
 * Outcome of a [DataRequest]: a value with the HTTP code, an unsuccessful HTTP answer, or an error that
 * stopped the request.
 */
sealed class RequestResult<out T> {

    data class Success<T>(val code: Int, val value: T) : RequestResult<T>()

    data class Failure(val code: Int, val message: String) : RequestResult<Nothing>()

    data class Error(val throwable: Throwable) : RequestResult<Nothing>()
}

package http

import okhttp3.OkHttpClient

/*
Responsible for holding information with regards to making HTTP requests
 */
open class ClientRequest(val client: OkHttpClient,val url: String)

/*
 * Subclasses ClientRequest, passing client and url straight through with no added state.
 */
package http

import okhttp3.OkHttpClient

class ExtendedRequest(client: OkHttpClient,url: String) : ClientRequest(client,url)

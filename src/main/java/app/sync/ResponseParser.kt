/*
 * Maps an OkHttp response to a SyncResponseDto using the owning data source's Gson, and throws for
 * any status outside 2xx.
 */
package app.sync

import consent.SyncResponseDto
import okhttp3.Response

internal class ResponseParser(
    private val client: RemoteDataSource
) : (Response) -> SyncResponseDto {
    override operator fun invoke(response: Response): SyncResponseDto {
        return if (response.isSuccessful) {
            client.gson.fromJson(response.body?.string() ?: "", SyncResponseDto::class.java)
        } else {
            // Closing the unread body releases the connection before the exception fails the
            // stream.
            response.body?.close()
            throw Exception("Response{code=${response.code}, message=${response.message}}")
        }
    }
}

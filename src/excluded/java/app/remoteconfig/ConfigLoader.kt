/*
 * Acts as a factory of deferred config sources built from a repository and fixed request settings.
 * Each call builds a fresh request from the repository's current client and session id. The
 * request also gets a fallback loader tied to the session linker and the token provider.
 */
package app.remoteconfig

import fallback.FallbackLoader
import source.DeferredSource
import token.TokenProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Creates the source that loads [ConfigResult] with a [ConfigRequest].
 */
internal class ConfigLoader(
    private val repository: ConfigRepository,
    private val tokenProvider: TokenProvider,
    private val url: String,
    private val eTag: String,
    private val appVariant: String?,
) : (Boolean) -> DeferredSource<ConfigResult> {

    override fun invoke(force: Boolean): DeferredSource<ConfigResult> = with(repository) {
        val request = ConfigRequest(
            client = clientProvider.client(),
            url = url,
            easyAppId = eventSource.currentSessionId(),
            eTag = eTag,
            appVariant = appVariant,
            fallbackLoader = FallbackLoader(
                sessionLinker = sessionLinker,
                tokenProvider = tokenProvider
            ),
        )
        // Each source gets its own active flag, which starts as true and is passed to execute
        // together with the emitter.
        val isActive = AtomicBoolean(true)
        // The request runs only when the source invokes this lambda with an emitter.
        DeferredSource<ConfigResult> { emitter -> request.execute(emitter, isActive) }
    }
}

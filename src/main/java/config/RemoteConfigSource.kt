package config

import ads.config2.AdsConfigDto
import io.reactivex.Observable

/** The ad config as it comes from the remote config, each time that changes. */
interface RemoteConfigSource {
    fun observeConfig(): Observable<AdsConfigDto>
}

package region

import app.consent4.Region
import io.reactivex.Observable

/** The region as the consent sync reads it: the current one and its changes. */
internal interface RegionProvider {
    val region: Region
    val regionObservable: Observable<Region>
}

package app.consent4

import android.content.Context
import app.network2.NetworkClient
import com.applovin.exoplayer2.dispatch.e0_2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class AppliesDataSourceImpl(
    val context: Context,
    val connectionManager: NetworkClient
) : AppliesDataSource {

    override val appliesData: Single<AppliesData>
        get() {
            // Each read builds a new Single; subscribeOn moves the request onto Schedulers.io().
            return Single.create(e0_2(this, 1))
                .map(AppliesDataParser())
                .doOnError(FetchErrorLogger())
                .subscribeOn(Schedulers.io())
        }
}

package auction.dalvavel

import ac.AuctionDalvaVelAttemptData
import com.lorrafen.ads.dalvavel.analytics.data.serializer.AuctionDalvaVelAttemptDataSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Factory class for [Gson].
 */
internal object AuctionGsonFactory : () -> Gson {
    /**
     * Creates default [Gson] instance.
     */
    override fun invoke(): Gson {
        // Each call builds a new Gson that writes AuctionDalvaVelAttemptData through its registered
        // serializer. The caller wraps this in lazy.
        return GsonBuilder()
            .registerTypeAdapter(
                AuctionDalvaVelAttemptData::class.java,
                AuctionDalvaVelAttemptDataSerializer()
            )
            .create()
    }
}

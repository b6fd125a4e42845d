package ads.dalvavel

import ads.adapter.Adapter
import app.ads.impression.ExplicitImpressionId
import com.lorrafen.ads.AdNetwork
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ads.adapter.AdResult as BidResult

@RunWith(RobolectricTestRunner::class)
class DalvaVelAuctionTest {

    /** A bidder that answers at once with its price. */
    private class Bidder(override val priority: Int, private val network: AdNetwork, private val price: Double?) :
        Adapter<Unit, String> {
        override fun isEnabled() = true
        override fun load(winPrice: Double?, paramPrice: Double, params: Unit): Single<BidResult<String>> =
            Single.just(
                if (price == null) BidResult.Failure(network, "no fill")
                else BidResult.Success(network, price, priority, network.name)
            )
    }

    private fun auction(vararg bidders: Bidder): AdResult<String> =
        DalvaVelAdLoader(null, ExplicitImpressionId("id"), bidders.toSet(), 5000, null, 0.0, Unit).load().blockingGet()

    @Test
    fun theHigherPriceWinsAmongEqualPrioritiesAndTheHigherPriorityWinsOverPrice() {
        val byPrice = auction(Bidder(0, AdNetwork.ADMOB, 2.0), Bidder(0, AdNetwork.IRONSOURCE, 1.5), Bidder(0, AdNetwork.UNITY, null))
        assertEquals("ADMOB", (byPrice as AdResult.Success).ad)

        val byPriority = auction(Bidder(0, AdNetwork.ADMOB, 2.0), Bidder(1, AdNetwork.IRONSOURCE, 1.5))
        assertEquals("IRONSOURCE", (byPriority as AdResult.Success).ad)

        assertEquals("NO_FILL", (auction(Bidder(0, AdNetwork.UNITY, null)) as AdResult.Failure).error)
    }
}

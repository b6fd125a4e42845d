/*
 * Runs a timed auction for one impression over the enabled adapters, loading each once or, for
 * pound networks, at a ladder of rising floors, with all streams merged. Each bid is ranked by
 * priority, then price, against the current winner, and the loser's ad is destroyed. The stream
 * ends by timeout, by a win of the sole top-priority adapter, or when all loads finish. It then
 * reads result, which maps the state to an AdResult emitted once through resultSubject.
 */
package app.auction

import app.ads.manager.AdType
import app.ads.state.AdLifecycle
import app.bids.BidResult.BidFailure
import app.bids.BidResult.BidSuccess
import app.bids.DalvaVelAdapter
import app.impression.ImpressionId
import app.pound.PoundConfig
import auction.dalvavel.AuctionListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.SingleSubject
import dalvavel.EasyDalvaVel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the post-bid auction against a set of post-bid adapters.
 */
internal class AuctionRunner<ParamsT, AdT : AdLifecycle>(
   private val context: AdType,
   private val impressionId: ImpressionId,
   private val dalvaVelAdapters: Set<DalvaVelAdapter<ParamsT, AdT>>,
   private val timeoutMillis: Long,
   private val floorPrice: Double?,
   private val defaultFloor: Double,
   private val poundConfig: PoundConfig,
   private val params: ParamsT,
   private val attemptTracker: AuctionListener,
) : AuctionHandle<AdT> {

   /**
    * Best bid so far. It is replaced only by a higher priority or, at equal priority, by a
    * strictly higher price.
    */
   private var winner: BidSuccess<AdT>? = null
   /**
    * Error that ended the merged stream, including the timeout and the early-win signal; only
    * result reads it.
    */
   private var lastError: Throwable? = null
   private var timeoutTask: Disposable? = null
   private val scheduler: Scheduler = AndroidSchedulers.mainThread()
   private val resultSubject = SingleSubject.create<AdResult<AdT>>()
   /**
    * Set when result is read; bids arriving after that are destroyed instead of competing.
    */
   private val cancelled = AtomicBoolean(false)
   /**
    * Highest priority among enabled adapters, kept only if exactly one enabled adapter has it,
    * else null. Priorities 3,2,1 give 3, while 3,3,1 give null, so there is no early exit. With no
    * enabled adapters it is null.
    */
   private val topPriority = dalvaVelAdapters
      .filter { it.isEnabled }
      .map { it.priority }
      .maxOrNull()
      .let { maxPriority ->
         if (dalvaVelAdapters.count { it.isEnabled && it.priority == maxPriority } == 1) {
            maxPriority
         } else {
            null
         }
      }

   /**
    * Ends the auction: later bids are destroyed and the subscription is disposed, so pending loads
    * stop. Every read calls onAuctionEnd. A winner outranks any recorded error, so the early-win
    * exception still yields success.
    */
   override val result: AdResult<AdT>
      get() {
         cancelled.set(true)
         timeoutTask?.dispose()
         timeoutTask = null

         val w = winner
         val error = lastError
         attemptTracker.onAuctionEnd(w)
         return when {
            w != null -> {
               if (w.ad.isShowing) {
                  EasyDalvaVel.d { "+++++ Auction Successful MANUALLY SHOWING: ${w.adapter} +++++" }
               }
               AdResult.SuccessResult(w.ad)
            }
            // With no winner, a timeout gives TIMEOUT, any other error gives ERROR, and a clean
            // finish gives NO_FILL.
            error is TimeoutException -> {
               AdResult.FailResult("TIMEOUT")
            }
            error != null -> {
               AdResult.FailResult("ERROR")
            }
            else -> {
               AdResult.FailResult("NO_FILL")
            }
         }
      }

   override val isLoaded: Boolean get() = winner != null

   /**
    * Creates the auction flow for a single adapter.
    */
   private fun loadAdapter(adapter: DalvaVelAdapter<ParamsT, AdT>, price: Double) =
      adapter.load(priceCpm = price, params, tracker = attemptTracker)
         .map { Pair(adapter.priority, it) }
         .toObservable()

   /**
    * Starts the auction once.
    * @return A subject that emits the auction result.
    */
   fun startAuction(): SingleSubject<AdResult<AdT>> {
      // Guards against a second run: a later call gets the same subject, so it waits for the
      // running auction's result or gets the finished one.
      if (resultSubject.hasObservers() || resultSubject.hasValue()) {
         EasyDalvaVel.w { "+++++ Auction Conducted ($impressionId) +++++" }
         return resultSubject
      }

      // With no enabled adapter the subject gets DISABLED at once and onAuctionStart is never
      // called.
      if (dalvaVelAdapters.none { it.isEnabled }) {
         EasyDalvaVel.w { "+++++ Auction disabled ($impressionId) +++++" }
         resultSubject.onSuccess(AdResult.FailResult("DISABLED"))
         return resultSubject
      }

      // Notify listener of auction start
      attemptTracker.onAuctionStart(
         impressionId = impressionId, 
         timeout = timeoutMillis, 
      )

      // 1. Setup Networks (Parallel or Pound-based)
      // Mode 1 loads all pound steps of an adapter at the same time
      val parallelism =
         if (poundConfig.mode == 1) poundConfig.count + 1 else 1

      EasyDalvaVel.d { "+++++ Starting auction ($impressionId) +++++" }

      val adapterObservables = dalvaVelAdapters
         .filter { it.isEnabled }
         .map { adapter ->
            val finalFloor = floorPrice?.let {
               // The floor and increment are summed as BigDecimal from decimal strings, so 1.1 +
               // 0.2 gives exactly 1.3. Without a floor price, the default floor is used with no
               // increment.
               BigDecimal(it.toString()).add(BigDecimal(adapter.bidIncrement.toString()))
                  .toDouble()
            } ?: defaultFloor

            if (poundConfig.isEnabled && adapter.adNetwork in poundConfig.networks) {
               // With no configured steps and sequential pounding, the adapter builds its own
               // count + 1 prices; otherwise the ladder is built here through floorFor.
               val poundPrices = if (poundConfig.steps.isEmpty() && poundConfig.isSequential) {
                  adapter.stepPrices(baseFloor = finalFloor, count = poundConfig.count + 1)
               } else {
                  val startFloor = adapter.floorFor(finalFloor)
                  // At most count configured steps are used, so steps [0.2] with count 3 give just
                  // two prices.
                  val stepsList = poundConfig.steps.take(poundConfig.count)

                  val finalSteps = if (stepsList.isEmpty()) {
                     List(poundConfig.count) { poundConfig.defaultStep }
                  } else {
                     stepsList
                  }

                  // Each price is floorFor of the previous price plus the step. If floorFor
                  // returns its input, floor 1.0, count 2 and defaultStep 0.5 give [1.0, 1.5,
                  // 2.0]. Once floorFor returns null, later prices stay null and are dropped.
                  val prices = mutableListOf<Double?>()

                  prices.add(startFloor)
                  var currentFloor = startFloor
                  for (amount in finalSteps) {
                     currentFloor = currentFloor?.let {
                        val nextFloor = adapter.floorFor(it + amount)
                        EasyDalvaVel.d { "++++++++++++++++++++++++++++++++++goog: ${adapter.adNetwork}" }
                        nextFloor
                     }
                     prices.add(currentFloor)
                  }
                  prices.filterNotNull()
               }

               EasyDalvaVel.v { "Loading poundtimes for ${adapter.adNetwork}: $poundPrices" }

               // Up to parallelism step loads run at once, but results are emitted in ladder
               // order; with parallelism 1 each step starts only after the previous one ends.
               Observable.fromIterable(poundPrices.withIndex()).concatMapEager({ (index, priceItem) ->
                  loadAdapter(adapter, priceItem).doOnSubscribe {
                     EasyDalvaVel.w { "SPOOL #$index ${adapter.adNetwork}: $priceItem" }
                  }
               }, parallelism, Flowable.bufferSize())
            } else {
               loadAdapter(adapter, finalFloor)
            }
         }

      // 2. Merge parallel streams and handle results
      val mergedStream = Observable.merge(adapterObservables)

      // ignoreElements keeps only completion, and timeout fails it after timeoutMillis on the main
      // thread. onErrorComplete turns every error into completion, so the result is published
      // unless the subscription was disposed first.
      timeoutTask = mergedStream
         .doOnNext { pair ->
            val priority = pair.first
            val result = pair.second
            if (result is BidSuccess) {
               if (cancelled.get()) {
                  result.ad.destroy()
               } else {
                  val winnerSnapshot = winner
                  // Lower priority loses, and at equal priority an equal or lower price loses, so
                  // the first of two equal bids stays. A winner at priority 2 and price 1.5 beats
                  // a later 2 at 1.5 but loses to 3 at 0.1.
                  if (winnerSnapshot != null &&
                     (priority < winnerSnapshot.priority || (priority == winnerSnapshot.priority && result.price <= winnerSnapshot.price))
                  ) {
                     attemptTracker.onAttemptResult(result)
                     if (result.ad.isLoading) {
                        EasyDalvaVel.d { "===== Auction aborting loading ad: ${result.adapter}" }
                     }

                     result.ad.destroy()
                  } else {
                     val previousWinner = winnerSnapshot

                     if (previousWinner != null && previousWinner.ad.isLoading) {
                        EasyDalvaVel.d { "===== Auction aborting loading ad: ${previousWinner.adapter}" }
                     }
                     // The replaced winner's ad is destroyed before the new one is stored, so only
                     // one winning ad stays alive.
                     winner?.ad?.destroy()

                     winner = result // Update new winner
                     attemptTracker.onAttemptResult(result)

                     EasyDalvaVel.d { "===== Auction new winner selected: ${result.adapter} ($context)" }

                     // Early exit if the single top-priority network succeeded
                     if (priority == topPriority) {
                        // Throwing ends the merged stream and disposes the other loads; doOnError
                        // records it, and the subscriber then builds the success result.
                        throw AuctionInterruptedException()
                     }
                  }
               }
            } else if (result is BidFailure) {
               // Failed bids are only reported; they never change winner or lastError.
               attemptTracker.onAttemptResult(result)
            }
         }
         .ignoreElements()
         .timeout(
            timeoutMillis,
            TimeUnit.MILLISECONDS,
            scheduler
         )
         .doOnError { error ->
            // Remember why the auction stopped
            lastError = error
            when (error) {
               is TimeoutException -> {
                  EasyDalvaVel.w { "+++++ Auction timeout reached: $context ($impressionId)" }
               }

               is AuctionInterruptedException -> {
                  EasyDalvaVel.d { "+++++ Auction found winner: $context ($impressionId)" }
               }

               else -> {
                  EasyDalvaVel.e { "===== Unexpected auction error: $context ($impressionId)" }
               }
            }
         }
         .onErrorComplete()
         .subscribe { resultSubject.onSuccess(result) }

      return resultSubject
   }
}

package app.adcycle

import io.reactivex.functions.Action

/** Picks the cycle to swap in; posted to the main thread when a swap is requested from another thread. */
internal class SwapRunnable(private val controller: AdCycleController) : Action {
    override fun run() {
        // State is read once, so each branch acts on the same snapshot of both cycles.
        val primary = controller.primaryCycle.currentState()
        val precache = controller.precacheCycle.currentState()

        val primaryReady = primary.isReady

        when {
            // Both sides have a ready ad: the higher revenue wins.
            primaryReady && precache.isReady -> {
                // On equal revenue the primary cycle is swapped in.
                if (controller.lastRevenue >= controller.precacheRevenue) {
                    controller.swapCycles(controller.primaryCycle, controller.precacheCycle)
                } else {
                    controller.swapCycles(controller.precacheCycle, controller.primaryCycle)
                }
            }

            primaryReady -> {
                controller.swapCycles(controller.primaryCycle, controller.precacheCycle)
            }

            // Only the pre-cache is ready and the primary cycle is not loading.
            precache.isReady && !primary.isLoading -> {
                controller.swapCycles(controller.precacheCycle, controller.primaryCycle)
            }

            // Nothing to swap yet: retry the pre-cache after its delay.
            else -> {
                primary.toString()
                val fallback = controller.adSettings.getDalvaVelConfig().getDelay()
                // The retry is scheduled only when post-bid is enabled; otherwise nothing is
                // queued here.
                if (controller.adSettings.getDalvaVelConfig().isEnabled()) {
                    controller.precacheDelayed.schedule(fallback)
                }
            }
        }
    }
}

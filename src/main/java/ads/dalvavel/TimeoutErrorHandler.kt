/*
 * Stores any stream error, not only timeouts, in the loader's lastError, which the result getter
 * reads.
 */
package ads.dalvavel

internal class TimeoutErrorHandler<ParamsT, AdT : Any>(
    private val loader: DalvaVelAdLoader<ParamsT, AdT>,
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        loader.lastError = throwable
    }
}

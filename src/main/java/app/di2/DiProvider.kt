package app.di2

import app.dependencies.AdDependencies
import app.lazy.TimeSource

/** A format's provider dependencies as its mediator reads them: the components its ads' events go with, the clock. */
interface DiProvider {
    fun getDependencies(): AdDependencies

    fun getTimeSource(): TimeSource
}

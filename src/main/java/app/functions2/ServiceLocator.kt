package app.functions2

/** Where the plugins find the A/B test service made at start-up. */
internal object ServiceLocator {
    @JvmStatic
    fun getInstance(): AbTestService = AbTestModule.factory.requireValue
}

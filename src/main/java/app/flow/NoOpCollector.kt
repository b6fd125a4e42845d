package app.flow

/**
 * Every emitted value is discarded.
 */
class NoOpCollector : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
    }
}

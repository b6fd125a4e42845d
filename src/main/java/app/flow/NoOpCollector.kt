package app.flow

/**
 * Every emit call throws NullPointerException, even for a non-null value.
 */
class NoOpCollector : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}

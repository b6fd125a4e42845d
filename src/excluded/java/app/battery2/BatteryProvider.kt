package app.battery2

/** Контракт поставщика состояния батареи. */
interface BatteryProvider {
    /**
     * Returns a one-off snapshot; observeCharging reports later plug changes.
     */
    fun readState(): BatteryState
    fun observeCharging(): st.a_2<Boolean>
}

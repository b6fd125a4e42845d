package app.consent3

/** Настройки для хранения согласий и отметок времени. */
interface ConsentSettings<ConsentState : ConsentValue> {
    fun lastModifiedPreference(): tl.f_2<Long>
    /**
     * BaseConsentStore fetches this once and keeps the result.
     */
    fun getState(): tl.f_2<ConsentState>
    fun firstModifiedPreference(): tl.f_2<Long>
}

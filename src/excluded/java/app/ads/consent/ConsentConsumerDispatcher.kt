/*
 * Forwards every consent state from the consent service to ad-network consumers. Construction
 * drops consumers that have neither an IAB nor a boolean callback, then attaches a lambda to the
 * consent state chain. That lambda runs dispatchConsent on each kept consumer. A consumer with
 * both callbacks gets both: the IAB one receives the whole ConsentInfo and the boolean one
 * receives its network's consented flag.
 */
package app.ads.consent

import ad.fragments.ConsentConsumer
import app.consent.AdsConsentFeature
import app.consent2.ConsentInfo
import app.consent2.ConsentService

class ConsentConsumerDispatcher(
    private val consent: ConsentService,
    consumers: List<ConsentConsumer>
) {

    init {
        // Consumers with neither callback would do nothing in dispatchConsent, so they are
        // filtered out once here; this local shadows the constructor parameter.
        val consumers = consumers.filterTo(ArrayList<ConsentConsumer>()) {
            it.iabConsentConsumer != null || it.boolConsentConsumer != null
        }
        val scheduler = hr.a_2.b
        consent.consentState.B(scheduler).t(scheduler).y { consentAds ->
            AdsConsentFeature {
                "👀 dispatching consumers for consent change=$consentAds"
            }
            consumers.forEach { consumer ->
                kotlin.runCatching {
                    dispatchConsent(consumer, consentAds)
                }.onFailure {
                    AdsConsentFeature {
                        "❗ consent consumer error for network=${consumer.adNetwork}"
                    }
                }
            }
        }
    }

    private companion object {

        fun dispatchConsent(consumer: ConsentConsumer, consent: ConsentInfo) {
            consumer.iabConsentConsumer?.let {
                AdsConsentFeature {
                    "dispatching consent for network=${consumer.adNetwork} with iab"
                }
                it.invoke(consent)
            }
            consumer.boolConsentConsumer?.let {
                val consented = consent.isNetworkConsented(consumer.adNetwork.value)
                AdsConsentFeature {
                    "dispatching consent for network=${consumer.adNetwork.value} with consented=$consented"
                }
                it(consented)
            }
        }

    }

}

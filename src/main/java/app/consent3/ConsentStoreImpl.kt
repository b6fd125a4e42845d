/*
 * Reuses BaseConsentStatus with the given settings and clock, exposed as a ConsentStore.
 */
package app.consent3

import consent2.BaseConsentStatus
import time.Clock

class ConsentStoreImpl(
    settings: ConsentStoreFactory,
    clock: Clock
) : BaseConsentStatus<app.consent3.ConsentStatus>(settings, clock), ConsentStore

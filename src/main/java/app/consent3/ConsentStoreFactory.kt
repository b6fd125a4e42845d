/*
 * Binds the generic consent settings contract to this package's ConsentStatus enum.
 */
package app.consent3

import consent2.ConsentSettings

interface ConsentStoreFactory: ConsentSettings<app.consent3.ConsentStatus>

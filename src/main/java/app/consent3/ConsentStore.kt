/*
 * Binds the generic consent status contract to this package's ConsentStatus enum.
 */
package app.consent3

interface ConsentStore: consent2.ConsentStatus<app.consent3.ConsentStatus>

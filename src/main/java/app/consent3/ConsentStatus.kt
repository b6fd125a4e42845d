/*
 * Two consent states, each carrying the integer code used for persisting it.
 */
package app.consent3

import consent2.ConsentValue as ConsentOption

enum class ConsentStatus(val code: Int): ConsentOption {
    UNKNOWN(-1),
    ACCEPTED(1)
}

/*
 * Holds a current ImpressionId that can be read, cleared or replaced.
 */
package app.install

import app.ads.impression.ImpressionId

internal interface IdProvider {

    fun getId(): ImpressionId

    fun clear()

    fun renew()
}

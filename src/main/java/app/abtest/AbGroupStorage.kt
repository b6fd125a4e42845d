/*
 * Keeps the current A/B group and the session id from which it gets reported.
 */
package app.abtest

interface AbGroupStorage {

    var group: String

    var sessionThreshold: Int

}

/*
 * Exposes a level attempt as a readable and writable integer.
 */
package levels

interface AttemptLevel {

    var attempt: Int
}

/*
 * Declares a seven-parameter function type whose invoke may throw
 * IntentSender.SendIntentException; the @Throws annotation declares this exception for Java
 * callers.
 */
package app.functions3

import android.content.IntentSender

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R> {

    @Throws(IntentSender.SendIntentException::class)
    operator fun invoke(
        it: P1,
        it2: P2,
        it3: P3,
        it4: P4,
        it5: P5,
        it6: P6,
        it7: P7,
    ): R
}

/*
 * Yields holder's argsProvider applied to holder itself, cast to n0_2.b_2.
 */
package melrano

import androidx.lifecycle.n0_2

class FactorySupplier(
    val holder: MelraNoFragment
) : () -> n0_2.b_2 {

    override fun invoke(): n0_2.b_2 {
        return holder.argsProvider.invoke(holder) as n0_2.b_2
    }
}

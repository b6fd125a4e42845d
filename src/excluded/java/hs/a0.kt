/*
 * Each invoke returns v0_2.d applied to the current result of k.e().
 */
package hs

class a0(
        @JvmField val k: c0,
) : yr.n_2<Any?>(0), xr.a_2<Any?> {

    override fun invoke(): Any? = v0_2.d(k.e())

}

/*
 * An o_2 whose e, o, n and s each throw n0_2 with one fixed message, while p returns null. A
 * single shared instance is kept in the companion.
 */
package hs

class b_2 : o_2() {
    override fun e(): Class<*> {
        throw n0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    override fun o(name: mt.e_2): Collection<ns.u_2> {
        throw n0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    override fun n(): Collection<ns.i_2> {
        throw n0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    override fun s(name: mt.e_2): Collection<ns.m0_2> {
        throw n0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    /**
     * Indexed lookup does not throw: every index yields null, so callers get no property rather
     * than an exception.
     */
    override fun p(index: Int): ns.m0_2? = null

    companion object {
        @JvmField
        val d = b_2()
    }
}

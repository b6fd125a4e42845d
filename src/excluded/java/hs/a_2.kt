/*
 * Maps descriptors to reflection objects. A property descriptor becomes one of six classes, picked
 * by L() and by how many accessors it has. Descriptors routed through d become t_2, and all other
 * kinds yield null. The data argument is never read.
 */
package hs

import ns.b1_2
import ns.x0_2

open class a_2(@JvmField val a: o_2) : ns.l_2<Any?, lr.o_2> {

    final override fun i(descriptor: ns.e_2, data: lr.o_2): Any? = null

    final override fun a(descriptor: ns.m0_2, data: lr.o_2): Any? {
        val getter = descriptor.J()
        val setter = descriptor.M()
        // Counts the accessors that are present: both J() and M() non-null gives 2, only one of
        // them gives 1, neither gives 0.
        val numberOfAccessors = (if (getter != null) 1 else 0) + (if (setter != null) 1 else 0)
        return when {
            // L() true selects the u_2/v_2/w_2 family, otherwise d0_2/e0_2/f0_2, and the count
            // then picks the class within it.
            descriptor.L() -> when (numberOfAccessors) {
                0 -> u_2<Any?>(a, descriptor)
                1 -> v_2<Any?, Any?>(a, descriptor)
                2 -> w_2<Any?, Any?, Any?>(a, descriptor)
                else -> throw n0_2("Unsupported property: $descriptor")
            }
            else -> when (numberOfAccessors) {
                0 -> d0_2<Any?>(a, descriptor)
                1 -> e0_2<Any?, Any?>(a, descriptor)
                2 -> f0_2<Any?, Any?, Any?>(a, descriptor)
                else -> throw n0_2("Unsupported property: $descriptor")
            }
        }
    }

    final override fun c(descriptor: ns.n0_2, data: lr.o_2): Any? = d(descriptor, data)

    final override fun l(descriptor: ns.b0_2, data: lr.o_2): Any? = null

    final override fun k(descriptor: ns.i0_2, data: lr.o_2): Any? = null

    final override fun h(descriptor: ns.w0_2, data: lr.o_2): Any? = null

    final override fun b(descriptor: x0_2, data: lr.o_2): Any? = null

    final override fun m(descriptor: b1_2, data: lr.o_2): Any? = null

    final override fun j(descriptor: ns.o0_2, data: lr.o_2): Any? = d(descriptor, data)

    final override fun g(descriptor: ns.p0_2, data: lr.o_2): Any? = null

    final override fun f(descriptor: ns.e0_2, data: lr.o_2): Any? = null

    /**
     * Unlike the other methods this one is open, so a subclass may send i_2 descriptors elsewhere;
     * c and j also end in d.
     */
    override fun e(descriptor: ns.i_2, data: lr.o_2): Any? = d(descriptor, data)

    final override fun d(descriptor: ns.u_2, data: lr.o_2): Any? = t_2(a, descriptor)

}

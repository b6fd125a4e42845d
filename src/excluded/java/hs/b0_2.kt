/*
 * Returns the Type at index k.d of k.c.l().a(). A fake-override p0_2 descriptor is the exception:
 * its type comes from v0_2.j on k.c.o().b_5(), and n0_2 is thrown when that gives null.
 */
package hs

import java.lang.reflect.Type

class b0_2(
        @JvmField val k: c0,
) : yr.n_2<Type?>(0), xr.a_2<Type?> {

    override fun invoke(): Type? {
        val descriptor = k.e()
        val type: Type? = if (descriptor !is ns.p0_2 || v0_2.g(k.c.o()) != descriptor || k.c.o().kind != ns.b_2.a_2.FAKE_OVERRIDE) {
            k.c.l().a()[k.d]
        } else {
            val declaration = k.c.o().b_5()
            v0_2.j(declaration as ns.e_2) ?: throw n0_2("Cannot determine receiver Java type of inherited declaration: $descriptor")
        }
        return type
    }

}

/*
 * Adapts one two-argument function to a two-argument interface, with kind choosing how the
 * arguments and the result are cast.
 */
package analytics.session;

import consent.VendorAndState;
import hu.p_2;
import iu.l_2;
import vs.b_2;

public final class BinaryOpAdapter
implements b_2 {

    public final p_2 function;
    public final int kind;

	public BinaryOpAdapter(p_2 function, int n) {
        this.kind = n;
		this.function = function;
	}

	@Override
	public final Object apply(Object object, Object object2) {
        // Kind 0 leaves the switch and casts the result to Boolean. Kind 1 casts only the result
        // to VendorAndState. Any other kind first casts the first argument to VendorAndState, so a
        // first argument of another type throws ClassCastException before the call.
        switch (this.kind) {
            default: {
                p_2 function = this.function;
		VendorAndState first = (VendorAndState)object;
		l_2.f(function, "$tmp0");
		return (VendorAndState)function.invoke(first, object2);
            }
            case 1: {
                p_2 function = this.function;
		l_2.f(function, "$tmp0");
		return (VendorAndState)function.invoke(object, object2);
            }
            case 0: 
        }
        p_2 function = this.function;
		l_2.f(function, "$tmp0");
		return (Boolean)function.invoke(object, object2);
	}
}

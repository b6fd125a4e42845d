package analytics.session;

import vs.b_2;
import vs.c_2;
import hu.p_2;
import iu.l_2;

public final class BiPredicateAdapter
implements b_2,
c_2 {

	public final p_2 function;

	public BiPredicateAdapter(p_2 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object object, Object object2) {
		p_2 function = this.function;
		l_2.f(function, "$tmp0");
		return (Boolean)function.invoke(object, object2);
	}

	/**
	 * test unboxes the function's result, so a null Boolean throws NullPointerException here,
	 * while apply passes null through.
	 */
	@Override
	public final boolean test(Object object, Object object2) {
		p_2 function = this.function;
		l_2.f(function, "$tmp0");
		return ((Boolean)function.invoke(object, object2)).booleanValue();
	}
}

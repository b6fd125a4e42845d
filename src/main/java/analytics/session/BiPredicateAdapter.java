/*
 * Lets one Kotlin two-argument function serve as both an RxJava BiFunction and an RxJava
 * BiPredicate, and expects that function to return a Boolean.
 */
package analytics.session;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BiPredicateAdapter
implements BiFunction,
BiPredicate {

	public final Function2 function;

	public BiPredicateAdapter(Function2 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object object, Object object2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Boolean)function.invoke(object, object2);
	}

	@Override
	public final boolean test(Object object, Object object2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		// Unboxing means a null result throws NullPointerException here, whereas apply passes null
		// through. A non-Boolean result throws ClassCastException in both methods.
		return ((Boolean)function.invoke(object, object2)).booleanValue();
	}
}

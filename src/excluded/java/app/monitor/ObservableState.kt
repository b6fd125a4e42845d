package app.monitor

import qs.n_2
import qs.r_2

class ObservableState<Type> : n_2<Type>() {
    private val disposables = ss.a_2()
    private val subject = st.d_2<Type>()
    override fun B(observer: r_2<in Type>) {
        subject.c(observer)
    }
    
    /**
     * Several sources may be bound at once, and each forwards values and errors to the same
     * subject.
     */
    fun bindSource(source: n_2<Type>) {
        source.A(
            { subject.b(it) },
            { subject.onError(it) },
            xs.a_2.c,
        ).let(disposables::b)
    }
    
    /**
     * This switches sources while subscribers keep the same subject.
     */
    fun setSource(source: n_2<Type>) {
        disposables.d()
        bindSource(source)
    }
}

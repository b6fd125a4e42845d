/*
 * Computes its value as mr.v_2.f1 applied to owner.n.a.e.h(owner.y, fqName).
 */
package annotations

internal class MemberComputation(
        private val owner: BindableCallableDescriptor,
        val fqName: gt.f
) : xr.a_2<Any?> {
    override fun invoke(): Any? = mr.v_2.f1(owner.n.a.e.h(owner.y, fqName))
}

package consent3

/**
 * Represents predicate to check consent status and vendor list info
 * return true if current state is accepted and vendor list info is absent
 */
internal class IsAcceptedWithoutStateFunction(
    val controller: ConsentController
) : (Unit) -> Boolean {

    /**
     * Reads the store on every call, so the check reflects state when a change arrives.
     */
    override fun invoke(unit: Unit): Boolean {
        return controller.store.state == ConsentStatus.ACCEPTED && controller.store.getVendorListInfo() == null
    }
}

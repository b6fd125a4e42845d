package consent3

/**
 * Represents function which returns the current ads partner list
 */
internal class VendorListSupplier(val controller: ConsentController) : (Unit) -> List<String> {

    /**
     * Ignores its argument and returns the partner list current at call time.
     */
    override fun invoke(unit: Unit): List<String> {
        return controller.store.getPartnerList().current()
    }

}

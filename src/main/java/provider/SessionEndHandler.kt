/*
 * Calls the controller's applyConfig for each passed code, ignoring its value.
 */
package provider

internal class SessionEndHandler(private val owner: LanviTecController) : Function1<Int?, Unit> {
    override fun invoke(invoke: Int?) {
        owner.applyConfig()
    }
}

package melrano

import androidx.lifecycle.ViewModelProvider

class FactorySupplier(
    val holder: MelraNoFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This unchecked cast throws if argsProvider returns anything other than ViewModelProvider.Factory.
        return holder.argsProvider.invoke(holder) as ViewModelProvider.Factory
    }
}

/*
 * Exposes a fixed ViewModelOwner as a function, returning the same owner instance on every call.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import org.koin.androidx.viewmodel.ViewModelOwner

internal class SimActivationConfirmationStoreOwnerProvider(
    private val storeOwner: ViewModelOwner,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return storeOwner
    }
}

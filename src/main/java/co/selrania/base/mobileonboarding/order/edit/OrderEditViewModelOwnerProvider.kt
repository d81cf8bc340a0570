/*
 * Exposes a fixed ViewModelOwner as a function that returns the same owner on every call.
 */
package co.selrania.base.mobileonboarding.order.edit

import org.koin.androidx.viewmodel.ViewModelOwner

internal class OrderEditViewModelOwnerProvider(
    private val storeOwner: ViewModelOwner
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = storeOwner
}

/*
 * Zero-argument supplier that returns the same ViewModelOwner it was built with on every call.
 */
package co.selrania.base.mobileonboarding.topup.amount

import org.koin.androidx.viewmodel.ViewModelOwner

private class ViewModelOwnerProvider1(private val storeOwner: ViewModelOwner) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = storeOwner
}

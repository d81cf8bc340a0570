/*
 * Gives back the same ViewModelOwner on every call, adapting it to the function type that
 * getViewModel takes.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import org.koin.androidx.viewmodel.ViewModelOwner

class StoreOwnerProvider(
    private val storeOwner: ViewModelOwner
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = storeOwner
}

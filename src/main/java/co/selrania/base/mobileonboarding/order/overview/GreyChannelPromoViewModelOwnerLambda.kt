/*
 * Supplies Koin with a fixed ViewModelOwner: invoke returns the captured owner unchanged.
 */
package co.selrania.base.mobileonboarding.order.overview

import org.koin.androidx.viewmodel.ViewModelOwner

class GreyChannelPromoViewModelOwnerLambda(
    private val `$storeOwner`: ViewModelOwner,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = `$storeOwner`
}

/*
 * Wraps a fixed ViewModelOwner as a function returning that same owner every call.
 */
package co.selrania.base.more.paybymobile.overview

import org.koin.androidx.viewmodel.ViewModelOwner

class PayByMobileOverviewStoreOwner(
  private val storeOwner: ViewModelOwner
): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return storeOwner
    }
}

/*
 * Fetches the top-up amounts allowed for a number using FetchPolicy.NETWORK_ONLY. It returns the
 * first list the provider's unwrapped flow emits.
 */
package co.selrania.base.payment.someoneelse

import androidx.lifecycle.ViewModel
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import kotlinx.coroutines.flow.first

class TopUpAmountSelectionViewModel(
    private val dataProvider: TopUpDataProvider
) : ViewModel() {

    suspend fun getEligibleTopUpAmounts(msisdn: String): List<EligibleTopUpAmount> = dataProvider.getEligibleTopUpAmounts(
        FetchPolicy.NETWORK_ONLY,
        msisdn,
        true,
        false
    ).unwrap().first()
}

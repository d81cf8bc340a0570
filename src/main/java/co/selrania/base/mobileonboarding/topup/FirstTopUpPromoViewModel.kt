/*
 * Loads first top-up promo data once, when the view model is created, and exposes it as a state
 * flow that stays null unless the data is eligible.
 */
package co.selrania.base.mobileonboarding.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.domain.dataproviders.TopUpDataProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FirstTopUpPromoViewModel(
    private val dataProvider: TopUpDataProvider
) : ViewModel() {

    /**
     * Starts as null, so observers see no promo until an eligible one arrives; a failed load
     * leaves the last value in place.
     */
    private var _firstTopUpPromo = MutableStateFlow<FirstTopUpPromoData?>(null)
    val firstTopUpPromo: StateFlow<FirstTopUpPromoData?> = _firstTopUpPromo

    init {
        getFirstTopUpPromoData()
    }

    private fun getFirstTopUpPromoData() {
        // Collected in viewModelScope, so loading stops when the view model is cleared; errors are
        // logged and end collection.
        dataProvider.getFirstTopUpPromoData(FetchPolicy.CACHE_ELSE_NETWORK, verifyMsisdn = true).unwrap()
            .onEach {
                // Only an eligible promo is exposed
                _firstTopUpPromo.value = if (it.isEligible) it else null
            }
            .catch { e -> ExceptionLogger.logException(e) }
            .launchIn(viewModelScope)
    }
}

/*
 * Fetches the top-up amounts allowed for one MSISDN when the view model is created, and publishes
 * progress as Compose state that moves from idle to loading to success or error. The error state
 * carries a retry that repeats the same fetch for the same number.
 */
package co.selrania.base.mobileonboarding.topup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.domain.dataproviders.TopUpDataProvider

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MOTopUpViewModel(
    msisdn: String,
    private val dataProvider: TopUpDataProvider
) : ViewModel() {

    /**
     * Observable Compose state; its setter is private, so only refreshTopUpAmounts changes it.
     */
    var topUpAmountState by mutableStateOf<GenericState<List<EligibleTopUpAmount>>>(GenericState.Idle())
        private set

    init {
        refreshTopUpAmounts(msisdn)
    }

    /**
     * Each call starts a new collection in viewModelScope, so a retry after an error moves the
     * state back to Loading.
     */
    private fun refreshTopUpAmounts(msisdn: String) {
        dataProvider.getEligibleTopUpAmounts(msisdn = msisdn).unwrap()
            .onStart { topUpAmountState = GenericState.Loading() }
            .onEach { topUpAmountState = GenericState.Success(it) }
            .catch { e ->
                ExceptionLogger.logException(e)
                // Error state offers a retry that reloads the amounts
                topUpAmountState = GenericState.Error(ErrorMessage.generic) { refreshTopUpAmounts(msisdn) }
            }
            .launchIn(viewModelScope)
    }
}

/*
 * Supplies active usage limits to the generic list screen and changes the premium service limit.
 * fetch feeds the base list. onPremiumServiceLimitChanged reports its progress through updateState
 * as Loading, then Success or Error, and on success calls refresh so the list reloads the limits.
 */
package co.selrania.base.more.barring.limits

import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericListViewModel
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PremiumServiceLimitViewModel(
    private val usageLimitsDataProvider: UsageLimitsDataProvider
) : GenericListViewModel<ActiveUsageLimits>() {

    // region UpdateState

    private val _updateState: MutableStateFlow<GenericState<Int>> by lazy {
        // Starts as Idle, so collectors receive a value before any update runs.
        MutableStateFlow(GenericState.Idle())
    }
    /**
     * Exposes the mutable state as a read-only Flow.
     */
    val updateState: Flow<GenericState<Int>> by lazy {
        _updateState
    }

    // endregion

    override fun fetch(): Flow<ActiveUsageLimits> =
        usageLimitsDataProvider.getActiveLimits().unwrap()

    /**
     * Always sends the PREMIUM_SERVICE type with enabled set to true. Each call launches its own
     * collection in viewModelScope, which is cancelled when the view model is cleared.
     */
    fun onPremiumServiceLimitChanged(newLimit: Int) {
        usageLimitsDataProvider.updateUsageLimits(
            type = UsageLimitType.PREMIUM_SERVICE,
            enabled = true,
            limit = newLimit
        ).unwrap()
            .onStart {
                _updateState.value = GenericState.Loading()
            }.onEach {
                // Success carries the requested newLimit, not a value read back from the provider.
                // onEach runs once per emission, so each emission also triggers a refresh.
                _updateState.value = GenericState.Success(value = newLimit)
                refresh()
            }.catch { exception ->
                _updateState.value = GenericState.Error(ErrorMessage.generic)
                // Catching here stops the failure from reaching launchIn. The state becomes a
                // generic error and the exception is logged.
                ExceptionLogger.logException(exception)
            }.launchIn(viewModelScope)
    }
}

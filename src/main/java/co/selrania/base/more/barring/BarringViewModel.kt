/*
 * Loads a barring settings overview together with optional pay-by-mobile blocking data, and
 * separately loads active usage limits, publishing each through its own StateFlow.
 * refreshBarringSettings must reach State.Success before setBarringSetting or saveBarringSettings
 * are called, because both read the current overview from _state and write the provider's result
 * back into it. Both update methods carry the pay-by-mobile part of the previous Success over
 * unchanged. All flow collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package co.selrania.base.more.barring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.barring.BarringSettingsOverview
import co.selrania.base.data.models.paybymobile.BlockPayByMobileData
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.domain.dataproviders.BarringDataProvider
import co.selrania.base.domain.dataproviders.PayByMobileDataProvider
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class BarringViewModel(
    private val barringDataProvider: BarringDataProvider,
    private val usageLimitsDataProvider: UsageLimitsDataProvider,
    private val payByMobileDataProvider: PayByMobileDataProvider
) : ViewModel() {

    /**
     * Stays null until refreshBarringSettings is first called, then moves to Loading and on to
     * Success or Error.
     */
    private val _state = MutableStateFlow<State?>(null)

    val state: StateFlow<State?> = _state

    sealed class State {
        object Loading : State()
        data class Error(
            val message: ErrorMessage
        ) : State()

        /**
         * pbmData is null when the pay-by-mobile flow failed, because its catch emits null instead
         * of failing the combined flow.
         */
        data class Success(
            val data: BarringSettingsOverview,
            val pbmData: BlockPayByMobileData? = null
        ) : State()
    }

    private val _activeUsageLimitsState by lazy {
        MutableStateFlow<GenericState<ActiveUsageLimits>>(GenericState.Idle())
    }

    /**
     * Returns the same instance as _activeUsageLimitsState, typed as read-only, so only this class
     * can change the value.
     */
    val activeUsageLimitsState: StateFlow<GenericState<ActiveUsageLimits>> by lazy {
        _activeUsageLimitsState
    }

    fun refreshActiveUsageLimits() {
        _activeUsageLimitsState.value = GenericState.Loading()
        usageLimitsDataProvider.getActiveLimits(FetchPolicy.NETWORK_ELSE_CACHE)
            .unwrap()
            .onEach { limits -> _activeUsageLimitsState.value = GenericState.Success(limits) }
            .catch { e ->
                ExceptionLogger.logException(e)
                // The catch ends the flow, so any earlier Success is replaced by this Error until
                // the next refresh.
                _activeUsageLimitsState.value = GenericState.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    fun refreshBarringSettings() {
        barringDataProvider.getBarringSettings()
            .unwrap()
            .combine(
                flow<BlockPayByMobileData?> {
                    // combine emits only after both flows have emitted once, then again whenever
                    // either side emits, pairing each overview with the latest pay-by-mobile
                    // value.
                    emitAll(payByMobileDataProvider
                        .getBlockPayByMobileOverviewData()
                        .unwrap()
                    )
                    // Pay-by-mobile data is optional: fall back to null when it fails to load
                }.catch { emit(null) }
            ) { overview, data ->
                overview to data
            }
            .onStart { _state.value = State.Loading }
            .onEach { (overview, data) ->
                _state.value = State.Success(overview, data)
            }
            .catch {
                // Only barring-settings failures and exceptions from onEach reach here, since
                // pay-by-mobile errors are already turned into null upstream.
                ExceptionLogger.logException(it)
                _state.value = State.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    suspend fun setBarringSetting(id: String, isBarred: Boolean): BarringSettingsOverview {
        // Throws IllegalStateException while the state is null, Loading or Error, so callers must
        // wait for a loaded overview.
        check(_state.value is State.Success)
        val (data, pbmData) = _state.value as State.Success
        val updatedData = barringDataProvider
            .setBarringSetting(
                settingId = id,
                isBarred = isBarred,
                overview = data
            )
            .unwrap()
            .first()
            .also {
                // first() takes a single emission and cancels the rest; the new overview replaces
                // the old one while pbmData is reused from the state read above.
                _state.value = State.Success(it, pbmData)
            }

        return updatedData
    }

    suspend fun saveBarringSettings(): BarringSettingsOverview {
        check(_state.value is State.Success)
        val (data, pbmData) = _state.value as State.Success
        val updatedData = barringDataProvider
            .updateBarringSettings(
                overview = data
            )
            .unwrap()
            .first()
            .also { _state.value = State.Success(it, pbmData) }

        return updatedData
    }

    /**
     * Yields false whenever the state is not Success, including before the first load.
     */
    val hasPendingChanges: Boolean
        get() = (_state.value as? State.Success)?.data?.hasPendingChanges ?: false
}

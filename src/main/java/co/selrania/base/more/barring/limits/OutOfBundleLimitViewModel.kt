/*
 * Loads the out-of-bundle limit state and keeps two copies: the fetched baseline and an editable
 * copy that the UI changes. The switch and limit handlers only rewrite the editable copy, and they
 * do nothing until fetch has emitted a value. hasChanges compares the two copies. saveChanges
 * sends the editable copy to the data provider and reports Loading, Success or Error through
 * updateState.
 */
package co.selrania.base.more.barring.limits

import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericListViewModel
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class OutOfBundleLimitViewModel(
    private val usageLimitsDataProvider: UsageLimitsDataProvider,
) : GenericListViewModel<OutOfBundleState>() {

    /**
     * Baseline from the last fetch. hasChanges compares against it, and the switch handler falls
     * back to it.
     */
    private var retrievedData: OutOfBundleState? = null

    private val _currentChangesState: MutableStateFlow<OutOfBundleState?> by lazy { MutableStateFlow(null) }

    val currentUnsavedState: StateFlow<OutOfBundleState?> by lazy { _currentChangesState }


    private val _updateState: MutableStateFlow<GenericState<Int?>> by lazy { MutableStateFlow(GenericState.Idle()) }

    val updateState: Flow<GenericState<Int?>> by lazy { _updateState }

    override fun fetch(): Flow<OutOfBundleState> {
        return usageLimitsDataProvider.getOutOfBundleState(FetchPolicy.NETWORK_ELSE_CACHE)
            .unwrap()
            .onEach { item ->
                retrievedData = item

                _currentChangesState.value = item
            }
    }

    fun onOutOfBundleLimitSwitched(isEnabled: Boolean) {
        val currentValue = _currentChangesState.value

        // Enabling keeps the fetched limit if the offered limits contain it, otherwise it takes
        // the smallest. With limits [20, 50], a fetched 50 stays 50 and a fetched 30 becomes 20.
        // Disabling restores the fetched limit.
        val selectedLimit = if (isEnabled) {
            val first =
                currentValue?.limits?.firstOrNull { it == retrievedData?.currentLimit } ?: currentValue?.limits?.minOrNull()

            first
        } else {
            retrievedData?.currentLimit
        }

        _currentChangesState.value = currentValue?.copy(
            isEnabled = isEnabled,
            currentLimit = selectedLimit
        )
    }

    fun onOutOfBundleLimitClicked(amount: Int) {
        val currentValue = _currentChangesState.value

        _currentChangesState.value = currentValue?.copy(
            currentLimit = amount
        )
    }

    fun hasChanges(): Boolean {
        // This is false before any fetch, because both copies are null then.
        return retrievedData != null && retrievedData != currentUnsavedState.value
    }

    fun saveChanges() {
        // Nothing is sent while no state has been fetched.
        val currentValue = currentUnsavedState.value ?: return

        usageLimitsDataProvider.updateUsageLimits(
            UsageLimitType.OUT_OF_BUNDLE,
            currentValue.isEnabled,
            currentValue.currentLimit
        )
            .unwrap()
            .onStart {
                _updateState.value = GenericState.Loading()
            }
            .onEach {
                // Success carries the limit now in force, or null when disabled. A missing limit
                // falls back to the smallest offered one.
                val successValue = if (currentValue.isEnabled) {
                    currentValue.currentLimit ?: currentValue.limits.minOrNull()

                } else {
                    null
                }

                _updateState.value = GenericState.Success(successValue)

                refresh()
            }.catch {
                // This also handles exceptions thrown inside the onEach above, because catch sits
                // downstream of it.
                _updateState.value = GenericState.Error(ErrorMessage.generic)

                ExceptionLogger.logException(it)
            }
            .launchIn(viewModelScope)
    }
}

/*
 * Exposes usage history as a nullable state flow of Loading, Success or Error, collected from the
 * data provider with the applied filter. Filter setters edit only a pending copy, which becomes
 * the applied filter and triggers a refetch on applyFilter, while onCloseFilter discards the
 * edits. init resets both filters and starts the first load. Granting contacts permission
 * refreshes contacts first, then reloads the history.
 */
package co.selrania.base.usage.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryFilter
import co.selrania.base.data.models.usage.UsageHistoryType
import co.selrania.base.domain.dataproviders.UsageDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UsageHistoryViewModel(
    private val dataProvider: UsageDataProvider,
    private val contactsManager: ContactsManager
) : ViewModel() {

    /**
     * Stays null until a refresh or the contacts path sets a state.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    var filter: UsageHistoryFilter = UsageHistoryFilter()
        private set

    private val _pendingFilter = MutableStateFlow(filter)

    val pendingFilter: StateFlow<UsageHistoryFilter> = _pendingFilter
    /**
     * Recomputed only when the pending filter emits, reading the applied filter at that moment.
     */
    val pendingFilterHasChanges = _pendingFilter.map { it != filter }

    private var historyJob: Job? = null

    fun init() {
        filter = UsageHistoryFilter()
        _pendingFilter.value = filter

        refreshUsageHistory()
    }

    /**
     * Each call cancels the collection the call before started and starts another in
     * viewModelScope; the returned Job cancels it.
     */
    fun refreshUsageHistory(policy: FetchPolicy = FetchPolicy.default): Job {
        historyJob?.cancel()
        val flow = dataProvider.getUsageHistory(policy, filter).unwrap()
        // Loading is set before collection starts, each emitted list replaces it with Success, and
        // any upstream failure is logged and turned into a generic Error, ending that collection.
        return flow.onStart { _state.value = State.Loading }
            .onEach { _state.value = State.Success(it) }
            .catch {
                ExceptionLogger.logException(it)
                _state.value = State.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
            .also { historyJob = it }
    }

    /**
     * Touches only the pending filter; results keep the applied filter until applyFilter.
     */
    fun resetFilter() {
        _pendingFilter.value = UsageHistoryFilter()
    }

    fun setUsageHistoryTypes(types: Set<UsageHistoryType>) {
        _pendingFilter.value = _pendingFilter.value.copy(types = types)
    }

    fun setShowZeroCostUsage(showZeroCostUsage: Boolean) {
        _pendingFilter.value = _pendingFilter.value.copy(showZeroCostUsage = showZeroCostUsage)
    }

    fun setSorting(sorting: UsageHistoryFilter.Sorting) {
        _pendingFilter.value = _pendingFilter.value.copy(sorting = sorting)
    }

    /**
     * Drops unapplied edits by copying the applied filter back into the pending one.
     */
    fun onCloseFilter() {
        _pendingFilter.value = filter
    }

    fun applyFilter() {
        filter = _pendingFilter.value
        refreshUsageHistory(FetchPolicy.CACHE_ELSE_NETWORK)
    }

    fun onContactsPermissionGranted() {
        // Loading shows at once; the history reload starts only after refreshContacts returns.
        _state.value = State.Loading
        viewModelScope.launch {
            contactsManager.refreshContacts()
            refreshUsageHistory()
        }
    }

    sealed class State {
        data class Success(val value: List<UsageHistoryEntry>) : State()
        object Loading : State()
        class Error(val message: ErrorMessage) : State()
    }

}

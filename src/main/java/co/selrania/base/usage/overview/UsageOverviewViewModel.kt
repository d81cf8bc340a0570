/*
 * Holds the usage overview data and the inbox's unread count, each in a state flow written from
 * viewModelScope. refreshUsageOverview streams fresh overview data, and
 * getInboxMessagesUnreadCount loads the count once per call. Failures of either are logged rather
 * than shown.
 */
package co.selrania.base.usage.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.domain.dataproviders.UsageDataProvider
import co.selrania.base.domain.usecases.inbox.GetInboxMessagesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class UsageOverviewViewModel(
    private val dataProvider: UsageDataProvider,
    private val getInboxMessagesList: GetInboxMessagesUseCase,
) : ViewModel() {

    private val _usageData = MutableStateFlow<UsageOverviewData?>(null)
    /**
     * Null means nothing has loaded yet and is filtered out, so collectors wait for the first
     * result. After that, the latest value reaches each new collector.
     */
    val usageData: Flow<UsageOverviewData> = _usageData.filterNotNull()

    private val _inboxMessagesUnreadCount = MutableStateFlow<Int?>(null)
    val inboxMessagesUnreadCount: StateFlow<Int?> = _inboxMessagesUnreadCount

    private var refreshJob: Job? = null

    /**
     * A new refresh replaces the one still running, so two never write the same state.
     */
    fun refreshUsageOverview() {
        refreshJob?.cancel()
        // An error is logged and ends this refresh's flow, and the last good data stays in place
        // until the next refresh.
        refreshJob = dataProvider.getUsageOverview(FetchPolicy.default)
            .unwrap()
            .onEach { _usageData.value = it }
            .catch { ExceptionLogger.logException(it) }
            .launchIn(viewModelScope)
    }

    fun getInboxMessagesUnreadCount() {
        viewModelScope.launch {
            // A failed load sets the count back to null, replacing any earlier count.
            _inboxMessagesUnreadCount.value = try {
                getInboxMessagesList.execute(FetchPolicy.default).unreadMessages
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }
        }
    }
}

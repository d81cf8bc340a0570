/*
 * Tracks the usage alert overview and the alert toggles the user has not saved yet. Refreshing
 * loads the overview into a state flow as Loading, Success or Error, and collecting that flow
 * caches every alert item as the saved baseline. Enable and disable calls move item ids between an
 * activate set and a deactivate set, then publish their combined size. Saving sends both sets,
 * clears them and publishes the returned data as Success.
 */
package co.selrania.base.more.usagealerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usagealert.UsageAlertData
import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemIds
import co.selrania.base.domain.dataproviders.UsageAlertDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UsageAlertViewModel(
    private val dataProvider: UsageAlertDataProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()
        class Success(val value: UsageAlertData) : State()
        class Error(val message: ErrorMessage) : State()
    }

    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    /**
     * The item cache is filled only here. It stays null until this flow is collected and a Success
     * arrives, and until then every setting reads as disabled.
     */
    val state: Flow<State?> = _state
        .onEach { state ->
            if (state is State.Success) {
                val settings = state.value.categories
                    .flatMap { category -> category.groups.flatMap { it.items } }
                alertSettings = settings
            }
        }

    private val settingsToActivate = mutableSetOf<UsageAlertItemIds>()
    private val settingsToDeactivate = mutableSetOf<UsageAlertItemIds>()
    private var alertSettings: List<UsageAlertItem>? = null
    private val _settingsModificationCount = MutableStateFlow(0)
    val settingsModificationCount: StateFlow<Int> = _settingsModificationCount

    /**
     * Each call launches a new collection and returns its Job; failures are logged and become a
     * generic Error instead of being rethrown.
     */
    fun refreshUsageAlerts(
        policy: FetchPolicy = FetchPolicy.default
    ): Job =
        dataProvider
            .getUsageAlertOverview(policy)
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { _state.value = State.Success(it) }
            .catch {
                ExceptionLogger.logException(it)
                _state.value = State.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)

    /**
     * The id lists are copied before the require check runs at collection, so with no pending
     * changes it throws IllegalArgumentException out of first(). The first result clears the
     * pending sets and becomes the Success state.
     */
    suspend fun updateAlertSettings(): UsageAlertData =
        dataProvider
            .updateAlertSettings(settingsToActivate.toList(), settingsToDeactivate.toList())
            .unwrap()
            .onStart { require(settingsToActivate.isNotEmpty() || settingsToDeactivate.isNotEmpty()) }
            .onEach { data ->
                clearPendingChanges()
                _state.value = State.Success(data)
            }
            .first()


    fun enableAlertSetting(alert: UsageAlertItem) {
        settingsToDeactivate.remove(alert.getIds())
        // Only a change from the cached saved value is recorded, so enabling an alert that is
        // already enabled adds nothing.
        if (!isSettingActive(alert.settingId, alert.groupId)) {
            settingsToActivate.add(alert.getIds())
        }

        updatePendingChangesCount()
    }

    /**
     * Example: disabling an alert that is saved as enabled sets the count to 1; enabling it again
     * only removes it from the deactivate set, so the count goes back to 0.
     */
    fun disableAlertSetting(alert: UsageAlertItem) {
        settingsToActivate.remove(alert.getIds())
        if (isSettingActive(alert.settingId, alert.groupId)) {
            settingsToDeactivate.add(alert.getIds())
        }
        updatePendingChangesCount()
    }

    private fun updatePendingChangesCount() {
        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            "updatePendingChanges\n" +
                "toActivate: ${settingsToActivate.joinToString(", ")}\n" +
                "toDeactivate: ${settingsToDeactivate.joinToString(", ")}"
        )
        // Each toggle removes the id from the opposite set, so the two sets never overlap and this
        // sum counts the alerts whose saved value would change.
        _settingsModificationCount.value = settingsToActivate.size + settingsToDeactivate.size
    }

    private fun clearPendingChanges() {
        settingsToActivate.clear()
        settingsToDeactivate.clear()
        updatePendingChangesCount()
    }

    private fun isSettingActive(settingId: String, groupId: String?): Boolean =
        alertSettings?.find { it.settingId == settingId && it.groupId == groupId }?.isEnabled ?: false

    /**
     * Pending changes override the cached saved value; an activate entry is checked before a
     * deactivate entry.
     */
    fun isSettingEnabled(settingId: String, groupId: String?): Boolean {
        if (settingsToActivate.any { it.settingId == settingId && it.groupId == groupId }) {
            return true
        } else if (settingsToDeactivate.any { it.settingId == settingId && it.groupId == groupId }) {
            return false
        }
        return isSettingActive(settingId, groupId)
    }

    companion object {
        private const val TAG: String = "UsageAlertViewModel"
    }
}

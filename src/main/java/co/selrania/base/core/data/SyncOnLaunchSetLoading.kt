/*
 * Sets the manager's shared launch state to Loading and emits nothing to the given collector.
 */
package co.selrania.base.core.data

import kotlinx.coroutines.flow.FlowCollector

class SyncOnLaunchSetLoading internal constructor(private val manager: DataSyncManager) {

    suspend fun invoke(collector: FlowCollector<Any>) {
        manager._launchSyncState.value = DataSyncManager.State.Loading
    }
}

/*
 * Emits one Unit after contacts are refreshed, so downstream steps start only once the refresh
 * completes.
 */
package co.selrania.base.core.data

import kotlinx.coroutines.flow.FlowCollector

class SyncOnLaunchRefreshContacts internal constructor(private val manager: DataSyncManager) {

    suspend fun invoke(collector: FlowCollector<Unit>) {
        manager.contactsManager.refreshContacts()
        collector.emit(Unit)
    }
}

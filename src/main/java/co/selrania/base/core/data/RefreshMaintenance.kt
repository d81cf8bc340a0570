/*
 * Suspends while the sync manager's maintenance manager runs its refresh.
 */
package co.selrania.base.core.data

internal suspend fun DataSyncManager.refreshMaintenance(timestamp: Long) {
    maintenanceManager.refresh()
}

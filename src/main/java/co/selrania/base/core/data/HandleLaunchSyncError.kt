/*
 * Logs a launch sync failure, then sets the launch sync state to Error.
 */
package co.selrania.base.core.data

internal fun DataSyncManager.handleLaunchSyncError(e: Throwable) {
    logLaunchSyncError(e)
    _launchSyncState.value = DataSyncManager.State.Error
}

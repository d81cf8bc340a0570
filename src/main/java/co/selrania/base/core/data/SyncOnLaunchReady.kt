/*
 * Final step of the launch sync: it logs any upstream error, requires both a primary and an active
 * user, and refreshes analytics and logger keys. It marks the shared launch state Ready only when
 * no error occurred.
 */
package co.selrania.base.core.data

import co.selrania.base.core.ExceptionLogger
import kotlinx.coroutines.flow.FlowCollector

class SyncOnLaunchReady internal constructor(private val manager: DataSyncManager) {

    suspend operator fun invoke(collector: FlowCollector<Any>, e: Throwable?) {
        if (e != null) ExceptionLogger.logException(e)

        if (manager.userRepo.primaryUser == null) {
            throw IllegalStateException("Primary user can't be null at app launch.")
        }
        if (manager.userRepo.activeUser == null) {
            throw IllegalStateException("Active user can't be null at app launch.")
        }

        manager.analyticsEnvironment.update()
        ExceptionLogger.setUserKeys(manager.userRepo.primaryUser!!)

        // A failed sync leaves the launch state as it was.
        if (e == null) {
            manager._launchSyncState.value = DataSyncManager.State.Ready
        }
    }
}

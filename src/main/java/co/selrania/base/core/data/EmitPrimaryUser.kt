package co.selrania.base.core.data

import co.selrania.base.data.models.customer.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fallback for a failed launch fetch; if no user is stored, the failure is rethrown with e kept as
 * its cause.
 */
internal suspend fun DataSyncManager.emitPrimaryUser(collector: FlowCollector<UserInfo>, e: Throwable) {
    // Without a primary user the launch sync cannot continue
    val primaryUser = userRepo.primaryUser ?: throw IllegalStateException(
        "No valid user data at app launch",
        e
    )
    // Emit the stored primary user instead of failing
    collector.emit(primaryUser)
}

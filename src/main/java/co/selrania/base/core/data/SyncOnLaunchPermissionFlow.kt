/*
 * Builds the flow of available mobile lines for a user, fetching from the network only when the
 * user has the line-switch permission. Any fetch error is logged and the flow then completes
 * without emitting.
 */
package co.selrania.base.core.data

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.mobile.MobileLine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow

/** Fetches the available mobile lines only when the user may switch lines. */
class SyncOnLaunchPermissionFlow internal constructor(private val manager: DataSyncManager) {

    suspend operator fun invoke(info: UserInfo): Flow<List<MobileLine>> =
        if (info.hasPermission(Permission.MOBILE_LINE_SWITCH)) {
            manager.mobileLineDataProvider.getAvailableLines(FetchPolicy.NETWORK_ONLY)
                .unwrap()
                .catch { SyncOnLaunchCatch().invoke(this, it) }
        } else {
            // Without the permission, collectors get no lines and the flow completes at once.
            emptyFlow()
        }
}

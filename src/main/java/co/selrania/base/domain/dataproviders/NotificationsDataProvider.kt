/*
 * Answers whether a notification category is eligible, as a flow passed through toMyBaseResultFlow
 * with the given coroutine scope. The remote Notifications feature flag gates every category: when
 * it is off the answer is false. When it is on, General is eligible and the free-data-day reminder
 * asks the freeDataDay provider.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.featureflag.RemoteFeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class NotificationsDataProvider(
    private val app: MyBaseApp,
    private val featureFlagsRepo: FeatureFlagsRepository = app.repositories.featureFlags,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
) : IDataProvider {

    fun getEligibilityStatus(notificationCategory: NotificationCategory): MyBaseFlow<Boolean> =
        flow {
            // Returning straight after emitting false ends the flow with that single value, so the
            // free-data-day check never runs while the flag is off.
            if (!featureFlagsRepo.isEnabled(RemoteFeatureFlag.Notifications)) {
                emit(false)
                return@flow
            }
            val isEligible = when (notificationCategory) {
                NotificationCategory.General -> true
                NotificationCategory.FreeDataDayReminder -> isEligibleForFddNotifications()
            }
            emit(isEligible)
        }.toMyBaseResultFlow(coroutineScope)

    private suspend fun isEligibleForFddNotifications(): Boolean = app
        .dataProviders
        .freeDataDay
        .isEligibleForFdd()
}

/*
 * Decides for each notification category whether it is eligible, and checks the Notifications
 * feature flag before any category-specific check runs.
 */
package co.selrania.base.dataproviders.notifications

import co.selrania.base.MyBaseApp
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.repositories.featureflags.FeatureFlagsRepository
import co.selrania.base.featureflag.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class NotificationsDataProvider(
    private val app: MyBaseApp,
    private val featureFlagsRepo: FeatureFlagsRepository = app.repositories.featureFlags,
    private val coroutineScope: CoroutineScope = app.target.clientScope
) : IDataProvider {

    /**
     * Builds a cold flow that emits one Boolean once collected, then passes it through
     * toMyBaseResultFlow with the injected coroutine scope.
     */
    fun getEligibilityStatus(notificationCategory: NotificationCategory): MyBaseFlow<Boolean> {
        return flow {
            if (!featureFlagsRepo.isFeatureEnabled(Feature.Notifications)) {
                emit(false)
                // Returning here means a disabled flag emits only false and skips the category
                // check.
                return@flow
            }

            emit(
                when (notificationCategory) {
                    NotificationCategory.General -> true
                    NotificationCategory.FreeDataDayReminder -> isEligibleForFddNotifications()
                }
            )
        }.toMyBaseResultFlow(coroutineScope)
    }

    private suspend fun isEligibleForFddNotifications(): Boolean {
        return app.dataProviders.freeDataDay.isEligibleForFdd()
    }
}

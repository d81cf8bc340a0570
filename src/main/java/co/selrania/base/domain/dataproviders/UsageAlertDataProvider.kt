/*
 * Reads and updates usage-alert settings for the active number and returns them as MyBaseFlow
 * streams of UsageAlertData. Each public method checks a permission in onStart, then runs its flow
 * body. The body resolves the active msisdn, calls UsageAlertRepository with the current app
 * language, and converts the NotificationSettings it gets back through parseNotificationSettings.
 * Reading the overview needs the view permission; both update methods need the manage permission.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usagealert.NotificationSettings
import co.selrania.base.data.models.usagealert.UsageAlertCategory
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertChannel
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.data.models.usagealert.UsageAlertData
import co.selrania.base.data.models.usagealert.UsageAlertItemIds
import co.selrania.base.data.repositories.UsageAlertRepository
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class UsageAlertDataProvider(
    private val app: MyBaseApp,
    private val usageAlertRepository: UsageAlertRepository = app.repositories.budgetAlert,
    private val userRepository: UserRepository = app.repositories.user,
    private val coroutineScope: CoroutineScope = app.target.clientScope
) : IDataProvider {

    /**
     * Read from app on every access, so each request uses whatever language is current when the
     * flow runs, not the one set at construction.
     */
    private val language: Language
        get() = app.language

    fun getUsageAlertOverview(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<UsageAlertData> =
        flow {
            // Resolved inside the flow body, so a missing active number throws when the flow is
            // collected, not when the method is called.
            val msisdn = app.getActiveMsisdnOrThrow()
            emitAll(
                usageAlertRepository.getOutOfBundleNotifications(
                    policy,
                    msisdn,
                    language,
                ).map { parseNotificationSettings(it) }
            )
        }.onStart {
            // onStart runs before the flow body, so the permission check happens before the msisdn
            // lookup and any repository call; the `!!` throws if there is no active user.
            val user = userRepository.activeUser!!
            user.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_VIEW)
        }.toMyBaseResultFlow(coroutineScope)

    fun updateAlertSettings(
        toEnable: List<UsageAlertItemIds>,
        toDisable: List<UsageAlertItemIds>
    ): MyBaseFlow<UsageAlertData> =
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            val settings = usageAlertRepository.updateAlertSettings(
                msisdn,
                language,
                toEnable,
                toDisable,
            )
            emit(parseNotificationSettings(settings))
        }.onStart {
            val user = userRepository.activeUser!!
            user.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_MANAGE)
        }.toMyBaseResultFlow(coroutineScope)

    fun updateAlertChannels(
        channels: List<UsageAlertChannel>,
    ): MyBaseFlow<UsageAlertData> =
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            // Each channel is routed by its isEmail or isSms flag; a channel with neither flag set
            // is sent in neither list.
            val emails = channels.filter { it.isEmail }.map { it.value }
            val smsNumbers = channels.filter { it.isSms }.map { it.value }
            val settings = usageAlertRepository.updateAlertChannels(
                msisdn,
                language,
                emails,
                smsNumbers,
            )
            emit(parseNotificationSettings(settings))
        }.onStart {
            val user = userRepository.activeUser!!
            user.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_MANAGE)
        }.toMyBaseResultFlow(coroutineScope)

    private fun parseNotificationSettings(
        alertData: NotificationSettings,
    ): UsageAlertData {
        // Only non-empty item lists become categories, always in the order inBundle, outOfBundle,
        // options; if all three are empty, groups is an empty list.
        val groups = listOf<UsageAlertCategory?>(
            alertData.included.takeIf { it.isNotEmpty() }
                ?.let { UsageAlertCategory(UsageAlertCategoryType.inBundle, it) },
            alertData.outOfBundle.takeIf { it.isNotEmpty() }
                ?.let { UsageAlertCategory(UsageAlertCategoryType.outOfBundle, it) },
            alertData.options.takeIf { it.isNotEmpty() }
                ?.let { UsageAlertCategory(UsageAlertCategoryType.options, it) },
        ).filterNotNull()

        // Channels are built in a fixed order: primary phone, secondary phone, primary email,
        // secondary email. Absent recipients are skipped, and only the primary phone passes an
        // explicit third argument, false.
        val channels = listOf<UsageAlertChannel?>(
            alertData.recipient.primaryPhone?.let { UsageAlertChannel(UsageAlertChannelType.SMS, it, false) },
            alertData.recipient.secondaryPhone?.let { UsageAlertChannel(UsageAlertChannelType.SMS, it) },
            alertData.recipient.primaryEmail?.let { UsageAlertChannel(UsageAlertChannelType.Email, it) },
            alertData.recipient.secondaryEmail?.let { UsageAlertChannel(UsageAlertChannelType.Email, it) },
        ).filterNotNull()

        // Each flag is true while that channel type is below its limit. For example, with a
        // primary and a secondary phone, 2 < 2 is false; with only a primary email, 1 < 2 is true.
        return UsageAlertData(
            groups,
            channels,
            channels.count { it.isSms } < MAX_SMS_CHANNELS,
            channels.count { it.isEmail } < MAX_EMAIL_CHANNELS,
        )
    }

    companion object {
        /**
         * Limits checked in parseNotificationSettings when deciding whether another channel of
         * that type can be added.
         */
        private const val MAX_EMAIL_CHANNELS = 2
        private const val MAX_SMS_CHANNELS = 2
    }
}

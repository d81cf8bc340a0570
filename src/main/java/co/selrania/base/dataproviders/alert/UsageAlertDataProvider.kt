/*
 * Reads and changes a user's usage alert settings through the budget alert service and returns
 * them as result flows. Each public method builds a cold flow, checks a permission of the active
 * user in onStart before the service is called, and wraps the stream with toMyBaseResultFlow on
 * the injected scope. Every service response passes through parseNotificationSettings, which turns
 * it into categories, recipient channels and flags that say whether more SMS or email channels may
 * be added.
 */
package co.selrania.base.dataproviders.alert

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.mybase.budgetalert.BudgetAlertService
import co.selrania.base.data.models.usagealert.NotificationSettings
import co.selrania.base.mybase.budgetalert.UsageAlertGroup
import co.selrania.base.mybase.budgetalert.UsageAlertItemIds
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.repositories.user.UserRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each dependency defaults to the one held by app, so callers can pass their own service,
 * repository or scope.
 */
class UsageAlertDataProvider(
    private val app: MyBaseApp,
    private val budgetAlertService: BudgetAlertService = app.api.myBase1x.get(app.session).budgetAlert,
    private val userRepository: UserRepository = app.repositories.user,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
) : IDataProvider {

    /**
     * The getter reads app.language on every access, so each request uses the language that is
     * current when its flow runs.
     */
    private val language: Language
        get() = app.language

    /**
     * Needs the view permission, while both update methods need the manage permission; the
     * non-null assertion means an active user is required.
     */
    fun getUsageAlertOverview(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<UsageAlertData> {
        return flow {
            // Each value that the service flow emits is parsed, so one collection may yield more
            // than one UsageAlertData.
            emitAll(
                budgetAlertService
                    .getOutOfBundleNotifications(
                        policy,
                        app.getActiveMsisdnOrThrow(),
                        language
                    )
                    .map(::parseNotificationSettings)
            )
        }
            .onStart { userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_VIEW) }
            .toMyBaseResultFlow(coroutineScope)
    }

    fun updateAlertSettings(
        toEnable: List<UsageAlertItemIds>,
        toDisable: List<UsageAlertItemIds>,
    ): MyBaseFlow<UsageAlertData> {
        // Only one value is emitted, built from a single service response after the settings are
        // updated.
        return flow {
            emit(
                parseNotificationSettings(
                    budgetAlertService
                        .updateAlertSettings(
                            app.getActiveMsisdnOrThrow(),
                            language,
                            toEnable,
                            toDisable
                        )
                )
            )
        }
            .onStart { userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_MANAGE) }
            .toMyBaseResultFlow(coroutineScope)
    }

    fun updateAlertChannels(
        channels: List<UsageAlertChannel>,
    ): MyBaseFlow<UsageAlertData> {
        return flow {
            // The number is read inside the flow, so it comes from the session at collection time,
            // not at call time.
            val msisdn = app.getActiveMsisdnOrThrow()
            // Channels that match neither the email nor the SMS filter are not sent to the
            // service.
            val emails = channels.filter(UsageAlertChannel::isEmail).map { it.value }
            val msisdns = channels.filter(UsageAlertChannel::isSms).map { it.value }
            emit(
                parseNotificationSettings(
                    budgetAlertService
                        .updateAlertChannels(
                            msisdn,
                            language,
                            emails,
                            msisdns
                        )
                )
            )
        }
            .onStart { userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.USAGE_NOTIFICATIONS_MANAGE) }
            .toMyBaseResultFlow(coroutineScope)
    }

    private fun parseNotificationSettings(
        alertData: NotificationSettings
    ): UsageAlertData {
        // An empty group list adds no category, and the order stays inBundle, outOfBundle,
        // options; for example, included empty, three outOfBundle groups and one option group give
        // two categories.
        val categories = listOf(
            alertData.included.takeIf(List<UsageAlertGroup>::isNotEmpty)?.let { UsageAlertCategory(UsageAlertCategoryType.inBundle, it) },
            alertData.outOfBundle.takeIf(List<UsageAlertGroup>::isNotEmpty)?.let { UsageAlertCategory(UsageAlertCategoryType.outOfBundle, it) },
            alertData.options.takeIf(List<UsageAlertGroup>::isNotEmpty)?.let { UsageAlertCategory(UsageAlertCategoryType.options, it) },
        ).mapNotNull { it }

        // Missing recipient fields are skipped; only the primary phone passes false as the third
        // argument, and the others use its default.
        val channels = listOf(
            alertData.recipient.primaryPhone?.let { UsageAlertChannel(UsageAlertChannelType.SMS, it, false) },
            alertData.recipient.secondaryPhone?.let { UsageAlertChannel(UsageAlertChannelType.SMS, it) },
            alertData.recipient.primaryEmail?.let { UsageAlertChannel(UsageAlertChannelType.Email, it) },
            alertData.recipient.secondaryEmail?.let { UsageAlertChannel(UsageAlertChannelType.Email, it) },
        ).mapNotNull { it }

        // With both phones present, smsChannels is 2, which is not below MAX_SMS_CHANNELS, so
        // canAddSms is false. With one phone it is 1, so it is true.
        val smsChannels = channels.count(UsageAlertChannel::isSms)
        // The same rule as for SMS applies here: one email gives canAddEmail true, two give false.
        val emailChannels = channels.count(UsageAlertChannel::isEmail)

        return UsageAlertData(
            categories = categories,
            channels = channels,
            canAddSms = smsChannels < MAX_SMS_CHANNELS,
            canAddEmail = emailChannels < MAX_EMAIL_CHANNELS,
        )
    }

    /**
     * Both limits count the channels in a parsed response, not the channels the caller sent.
     */
    companion object {
        private const val MAX_EMAIL_CHANNELS = 2
        private const val MAX_SMS_CHANNELS = 2
    }
}

/*
 * Keeps the per-line feed of cards in FeedMessageStorage, keyed by msisdn, up to date and serves
 * it to the UI. syncFeedMessages loads the active user's details, then runs the roaming,
 * usage-limit, invoice, feel-good and free-data-day syncs as merged flows, each with its errors
 * swallowed. Those syncs write cards into storage rather than emitting them. getMessages reads
 * those stored cards back and filters them. dismissMessage flags a stored card so later reads hide
 * it. Usage-limit cards come from matching usage items against budget-alert settings through
 * hasExceeded.
 */
package co.selrania.base.dataproviders.feed

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.legacy.LegacyApi
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.dataproviders.alert.UsageAlertCategoryType
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.dataproviders.invoices.InvoiceDataProvider
import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.budgetalert.BudgetAlertService
import co.selrania.base.mybase.budgetalert.UsageAlertItem
import co.selrania.base.mybase.budgetalert.UsageAlertItemType
import co.selrania.base.mybase.consult.UsageService
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageType
import co.selrania.base.mybase.core.toGB
import co.selrania.base.mybase.core.toMB
import co.selrania.base.mybase.user.Permission
import co.selrania.base.mybase.user.UserFeatures
import co.selrania.base.ocapi.nextbestaction.model.NextBestActionOutcome
import co.selrania.base.platform.Target
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.data.models.message.FeelGoodCardData
import co.selrania.base.repositories.feed.model.LocalMessageIds
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.repositories.feed.model.UsageLimitReachedCardData
import co.selrania.base.repositories.user.UserRepository
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.storage.StorageKey

import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.builtins.serializer

/**
 * Every collaborator defaults to an instance taken from app, so callers normally pass only app
 * while others can be supplied in place of the defaults.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class FeedDataProvider(
    private val app: MyBaseApp,
    private val feedMessageStorage: FeedMessageStorage = app.feedMessageStorage,
    private val target: Target = app.target,
    private val container: ServiceContainer = app.api.myBase1x.get(app.session),
    private val invoiceDataProvider: InvoiceDataProvider = app.dataProviders.invoices,
    private val budgetAlertService: BudgetAlertService = container.budgetAlert,
    private val usageService: UsageService = container.usage,
    private val userRepository: UserRepository = app.repositories.user,
    private val legacyApi: LegacyApi = app.api.legacy,
    private val fddDataProvider: FreeDataDayDataProvider = app.dataProviders.freeDataDay,
) : IDataProvider {

    /**
     * FGM_ constants and the GROUP_ values are passed as parameters to the feel-good messages
     * request.
     */
    companion object {
        private const val FGM_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss"
        private const val FGM_CONTRACTTYPE_PREPAID = "prepay"
        private const val FGM_CONTRACTTYPE_POSTPAID = "postpay"
        private const val GROUP_B2C = "cpr-b2c"
        private const val GROUP_B2B = "cpr-b2b"

        /**
         * Flag that controls when the set-usage-limit card is added in syncUsageAlertsWithUsage.
         */
        private val KEY_USAGENOTIFICATION_FIRSTTIME = StorageKey("BudgetAlert.FirstTime")
    }

    /**
     * Each emission of the user details starts all sub-syncs together through flattenMerge. Their
     * values are discarded by collect(), and this flow emits its single Unit from onCompletion
     * once the merged flow finishes. Because each sub-flow has catch {}, one failing sync does not
     * cancel the others.
     */
    internal fun syncFeedMessages(): Flow<Unit> = flow {
        userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().flatMapConcat { userDetails ->
            flowOf(
                flow { syncRoamingState(userDetails.phoneNumber); emit(Unit) }.catch {},
                syncUsageAlertsWithUsage(userDetails.phoneNumber).catch {},
                if (userDetails.hasPermissions(Permission.INVOICES_VIEW)) {
                    // Invoices are fetched only for users holding the INVOICES_VIEW permission;
                    // otherwise that slot is an empty flow.
                    invoiceDataProvider.getInvoices(FetchPolicy.CACHE_ELSE_NETWORK).catch {}
                } else emptyFlow(),
                syncFeelGoodMessages(userDetails).catch {},
                fddDataProvider.getFreeDataDayOverlayType().catch {}
            )
        }.flattenMerge().onCompletion { this@flow.emit(Unit) }.collect()
    }

    /**
     * Roaming is re-synced before reading, so the roaming card matches the device's current state
     * at read time. With no active user the result is an empty list.
     */
    private fun getMessages(msisdn: String): List<FeedMessage> {
        syncRoamingState(msisdn)

        val user = userRepository.getActiveUser() ?: return emptyList()

        // A stored card is kept only if it is not dismissed, its message type is enabled, and the
        // user holds every permission that type requires.
        return feedMessageStorage.getMessages(msisdn).filter {
            !it.isDismissed && it.type.isEnabled &&
                    user.hasPermissions(*it.type.neededPermissions)
        }
    }

    /**
     * Resolves the active msisdn through app before reading that line's cards.
     */
    internal suspend fun getMessages(): List<FeedMessage> {
        val msisdn = app.getActiveMsisdnOrThrow()
        return getMessages(msisdn)
    }

    /**
     * Dismissal only sets isDismissed on the stored copy; the card stays in storage and is hidden
     * by the filter in getMessages.
     */
    suspend fun dismissMessage(id: String) {
        val msisdn = app.getActiveMsisdnOrThrow()
        feedMessageStorage.updateMessage(msisdn, id) {
            it.copy(isDismissed = true)
        }
    }

    /**
     * Runs the suspend variant in the target's client scope and invokes callback only after the
     * storage update has returned.
     */
    fun dismissMessage(id: String, callback: () -> Unit) {
        app.target.clientScope.launch {
            dismissMessage(id)
            callback()
        }
    }

    /**
     * Fetches feel-good messages from the legacy API for this user and stores them under the
     * user's phone number. A failed response makes getOrThrow throw, which ends this flow and is
     * swallowed by the catch in syncFeedMessages.
     */
    private fun syncFeelGoodMessages(userInfo: UserInfo): Flow<Unit> = flow {
        // Users with the BUSINESS feature get the B2B group; all others get B2C.
        val cprGroup = if (userInfo.check(UserFeatures.BUSINESS)) GROUP_B2B else GROUP_B2C
        // Any contract type other than Prepaid is sent as postpaid.
        val contractTypeFgm = when (userInfo.contractType) {
            ContractType.Postpaid -> FGM_CONTRACTTYPE_POSTPAID
            ContractType.Prepaid -> FGM_CONTRACTTYPE_PREPAID
            else -> FGM_CONTRACTTYPE_POSTPAID
        }

        val myBaseMsisdn = app.getPrimaryMsisdnOrThrow()

        /**
         * Only the primary line of a master account sends the treatment id, otherwise it is null
         */
        val treatmentId = if (myBaseMsisdn != userInfo.phoneNumber || userInfo.isMaster.not()) {
            null
        } else {
            // Reached only when the user's number is the primary msisdn and the user is master.
            val nextBestActionUserState = container.nextBestActions.getTreatmentIdOrNull()
            nextBestActionUserState
        }

        val response = legacyApi.getFeelGoodMessages(
            target.legacyApiBrand,
            contractTypeFgm,
            target.legacyApiApplicationId,
            app.language.value,
            userInfo.tariffPlanId,
            cprGroup,
            treatmentId
        )
        // Entries without data are dropped. A missing priority becomes 50. A start date that
        // cannot be parsed in FGM_DATE_FORMAT falls back to the current time, while an unparsable
        // end date leaves the card with no expiration.
        val messages = response.getOrThrow().messages.mapNotNull { feedMessage ->
            val message = feedMessage.data ?: return@mapNotNull null
            FeedMessage(
                id = LocalMessageIds.getFeelGoodId(feedMessage.id),
                type = MessageType.FeelGood,
                data = FeelGoodCardData(
                    message.title,
                    message.body,
                    message.image?.asMap(),
                    message.button?.text,
                    message.button?.link,
                    feedMessage.treatmentId
                ),
                priority = (feedMessage.priority ?: 50),
                expirationTimestamp = DateTime.parseUTCDateToMillisOrNull(
                    feedMessage.end,
                    FGM_DATE_FORMAT
                ),
                timestamp = DateTime.parseUTCDateToMillisOrNull(
                    feedMessage.start,
                    FGM_DATE_FORMAT
                ) ?: DateTime.currentTimeMillis)
        }

        // Cards are added or replaced by id, so stored feel-good cards that are absent from this
        // response are not removed here.
        messages.forEach {
            feedMessageStorage.addOrReplaceMessage(userInfo.phoneNumber, it)
        }
    }

    /**
     * Uses the fixed id "roaming", so repeated calls while roaming replace one card; when not
     * roaming, all UserRoaming cards for the line are deleted.
     */
    private fun syncRoamingState(msisdn: String) {
        // Handle roaming state
        when (target.deviceIsRoaming) {
            true -> feedMessageStorage.addOrReplaceMessage(
                msisdn,
                FeedMessage(
                    "roaming",
                    MessageType.UserRoaming,
                    null,
                    priority = 50
                )
            )

            false -> feedMessageStorage.deleteMessages(msisdn, MessageType.UserRoaming)
        }
    }

    /**
     * Adds the one-off set-usage-limit card when its flag is unset, then returns a flow that
     * rebuilds the usage-limit cards every time either the usage or the budget-alert flow emits.
     */
    internal fun syncUsageAlertsWithUsage(msisdn: String): Flow<Unit> {
        val storage = app.storage
        // Handle set usage limit
        if (storage.getOrNull(KEY_USAGENOTIFICATION_FIRSTTIME, true) == null) {
            app.storage.insertOrReplace(KEY_USAGENOTIFICATION_FIRSTTIME, false, Boolean.serializer())
            feedMessageStorage.addOrReplaceMessage(
                msisdn,
                FeedMessage(
                    "budget_alert_set",
                    MessageType.SetUsageLimit,
                    null,
                    priority = 100,
                    // Expires after one week
                    expirationTimestamp = DateTime.currentTimeMillis + 604_800_000L
                )
            )
        }

        // Handle usage limit reached
        return combine(
            usageService.getUsage(FetchPolicy.CACHE_ELSE_NETWORK, msisdn),
            budgetAlertService.getOutOfBundleNotifications(FetchPolicy.CACHE_ELSE_NETWORK, msisdn, app.language)
        ) { usage, budgetAlerts ->
            val usageItemsDataIn = usage.included?.asList().orEmpty()
            // Usage from every option is flattened and appended after the in-bundle items, so each
            // item is checked the same way.
            val usageItemsDataOptions = usage.options.flatMap { it.usage?.asList().orEmpty() }
            val usageItemsData = usageItemsDataIn + usageItemsDataOptions

            val usageAlertItems = budgetAlerts.included + budgetAlerts.options

            // All UsageLimitReached cards are cleared before rebuilding, so cards whose thresholds
            // no longer apply disappear.
            feedMessageStorage.deleteMessages(msisdn, MessageType.UsageLimitReached)

            buildList {
                usageItemsData.forEach { usageItemData ->
                    val group = usageAlertItems.find {
                        it.label == usageItemData.id
                    }
                    // An item without its own expiry date uses the expiry date of the whole usage
                    // response.
                    val expiryDate = usageItemData.expiryDate ?: usage.expiryDate
                    // Enabled alert items are grouped by type and each group is scanned from its
                    // last item to its first. The first item found exceeded yields the one card
                    // for that type. Example: Percentage items [50, 80, 100] at 85% used skip 100
                    // and produce a card for 80.
                    group?.items?.filter {
                        it.isEnabled
                    }?.groupBy { item -> item.type }?.values?.forEach { alertItems ->
                        for (i in alertItems.indices.reversed()) {
                            // Card ids are settingId-groupId, using "0" when groupId is null, and
                            // the same id is used when deleting non-exceeded items.
                            if (hasExceeded(usageItemData, alertItems[i], expiryDate)) {
                                // Allow only most important notification, remove rest
                                val cardData = UsageLimitReachedCardData(
                                    id = "${alertItems[i].settingId}-${alertItems[i].groupId ?: "0"}",
                                    title = group.title ?: usageItemData.name,
                                    item = alertItems[i],
                                    categoryType = if (usageItemsDataIn.contains(
                                            usageItemData
                                        )
                                    ) UsageAlertCategoryType.inBundle
                                    else UsageAlertCategoryType.options,
                                    expirationTimestamp = expiryDate
                                )
                                add(cardData)
                                break
                            }
                            feedMessageStorage.deleteMessage(
                                msisdn,
                                "${alertItems[i].settingId}-${alertItems[i].groupId ?: "0"}"
                            )
                        }
                    }
                }

                // Only enabled Currency alerts are considered. They are sorted by value, those
                // above the out-of-bundle amount are deleted, and the highest value strictly below
                // the amount is shown. Example: values 5, 10, 20 with amount 12 delete 20 and show
                // 10. A value equal to the amount is neither deleted nor shown.
                usage.outOfBundle?.let { usageOutOfBundle ->
                    val outOfBundleAlertItems = budgetAlerts.outOfBundle.flatMap { it.items }.filter { it.type == UsageAlertItemType.Currency && it.isEnabled }

                    outOfBundleAlertItems.sortedBy { it.value }.map {
                        if (it.value > usageOutOfBundle.amount) feedMessageStorage.deleteMessage(msisdn, it.settingId)
                        it
                    }.findLast { it.value < usageOutOfBundle.amount }?.let { alertItemToShow ->
                        add(
                            UsageLimitReachedCardData(
                                id = alertItemToShow.settingId,
                                title = null,
                                item = alertItemToShow,
                                categoryType = UsageAlertCategoryType.outOfBundle,
                                expirationTimestamp = usage.expiryDate
                            )
                        )
                    }
                }
            }.forEach { cardData ->
                feedMessageStorage.addOrReplaceMessage(
                    msisdn,
                    FeedMessage(
                        cardData.id,
                        MessageType.UsageLimitReached,
                        cardData,
                        priority = 50,
                        expirationTimestamp = cardData.expirationTimestamp
                    )
                )
            }
        }
    }

    /**
     * Returns true only when the alert's threshold is reached for a usage item of the matching
     * kind. Disabled alerts, mismatched usage types and unhandled alert types all return false.
     */
    private fun hasExceeded(usageItem: UsageItem, alert: UsageAlertItem, expiryDate: Long?): Boolean {
        if (!alert.isEnabled) return false
        when (alert.type) {
            UsageAlertItemType.Currency -> {
                if (usageItem.type == UsageType.Monetary && usageItem.progress.remaining <= alert.value) {
                    return true
                }
            }

            UsageAlertItemType.Percentage -> {
                // A start of zero or less skips the check, avoiding a division by zero. Otherwise
                // the used fraction, for example 9 of 10 giving 0.9, is compared with the alert
                // value divided by 100.
                if (usageItem.progress.start <= 0.0) {
                } else if (usageItem.progress.used / usageItem.progress.start >= alert.value / 100) {
                    return true
                }
            }

            UsageAlertItemType.Min -> {
                // Remaining seconds are converted to minutes here. The next check compares the raw
                // remaining value regardless of unit, so passing either check returns true.
                if (usageItem.type == UsageType.Calls && usageItem.progress.unit.equals("seconds", ignoreCase = true) && usageItem.progress.remaining / 60 <= alert.value) {
                    return true
                }
                if (usageItem.type == UsageType.Calls && usageItem.progress.remaining <= alert.value) {
                    return true
                }
            }

            UsageAlertItemType.Sms -> {
                if (usageItem.type == UsageType.Text  && usageItem.progress.remaining <= alert.value) {
                    return true
                }
            }

            UsageAlertItemType.Mb -> {
                if (usageItem.type == UsageType.Data) {
                    if (usageItem.progress.amountUnit == AmountUnit.GB) {
                        // GB amounts are converted to MB before comparing with an MB alert; data
                        // in any other unit never triggers this alert.
                        val remaining = toMB(usageItem.progress.remaining, "GB")
                        if (remaining <= alert.value) return true
                    } else if (usageItem.progress.amountUnit == AmountUnit.MB) {
                        if (usageItem.progress.remaining <= alert.value) return true
                    }
                }
            }

            UsageAlertItemType.Gb -> {
                if (usageItem.type == UsageType.Data) {
                    if (usageItem.progress.amountUnit == AmountUnit.GB) {
                        if (usageItem.progress.remaining <= alert.value) return true
                    } else if (usageItem.progress.amountUnit == AmountUnit.MB) {
                        // MB amounts are converted to GB before comparing with a GB alert.
                        val remaining = toGB(usageItem.progress.remaining, "MB")
                        if (remaining <= alert.value) return true
                    }
                }
            }

            UsageAlertItemType.DaysBeforeExpiration -> {
                expiryDate ?: return false
                // Past expiry counts as 0 days. Otherwise whole days are counted and one is added.
                // Example: 30 hours left is 108,000,000 ms, which gives 1 + 1 = 2 days, triggering
                // an alert value of 2 or more.
                val remainingDays = expiryDate - DateTime.currentTimeMillis
                if ((if (remainingDays < 0) 0 else (remainingDays / 86_400_000).toInt() + 1) <= alert.value) return true
            }

            else -> {}
        }
        return false
    }

    /**
     * Sends the feedback call once in a flow and wraps its response as a result flow on the
     * target's client scope.
     */
    fun postNextBestActionFeedback(
        treatmentId: String,
        outcome: NextBestActionOutcome
    ): MyBaseFlow<HttpResponse> =
        flow { emit(container.nextBestActions.postNextBestActionFeedback(treatmentId, outcome)) }.toMyBaseResultFlow(
            app.target.clientScope
        )
}

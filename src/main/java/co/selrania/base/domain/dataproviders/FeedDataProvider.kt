/*
 * Keeps each phone line's feed of cards in FeedMessageStorage in step with the user's state and
 * with remote sources, and returns the cards that may be shown. syncFeedMessages loads the active
 * user, then builds one sub-flow per card source (roaming, invoices, feel-good messages, pending
 * SIM activation, free data day, out-of-bundle checkup, redeem remaining credit) and runs them
 * merged. Each source writes or deletes cards in storage under the user's phone number and
 * swallows its own errors, so one failing source does not stop the others. getMessages reads
 * storage back through a visibility filter, and dismissMessage flags a card so that filter hides
 * it.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.legacy.LegacyApi
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.FeelGoodCardData
import co.selrania.base.data.models.message.LocalMessageIds
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.message.OutOfBundleCheckupCardData
import co.selrania.base.data.models.message.PendingActivationCardData
import co.selrania.base.data.models.message.RedeemRemainingCreditCardData
import co.selrania.base.data.models.nextbestactions.NextBestActionOutcome
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.data.models.toGB
import co.selrania.base.data.models.toMB
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemType
import co.selrania.base.data.repositories.MigrationsRepository
import co.selrania.base.data.repositories.NextBestActionsRepository
import co.selrania.base.data.repositories.UsageAlertRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.usecases.simActivation.GetPendingSimsForActivationUseCase
import co.selrania.base.platform.Target
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.util.DateTime

import io.ktor.client.statement.HttpResponse

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

public class FeedDataProvider internal constructor(
    private val app: MyBaseApp,
    private val feedMessageStorage: FeedMessageStorage = app.feedMessageStorage,
    private val target: Target = app.target,
    private val invoiceDataProvider: InvoiceDataProvider = app.dataProviders.invoices,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
    private val usageAlertRepository: UsageAlertRepository = app.repositories.budgetAlert,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val userRepository: UserRepository = app.repositories.user,
    private val getPendingSimsForActivationUseCase: GetPendingSimsForActivationUseCase = app.useCases.simActivation.getPendingSimsForActivation,
    private val nextBestActionsRepository: NextBestActionsRepository = app.repositories.nextBestActions,
    private val legacyApi: LegacyApi = app.api.legacy,
    private val fddDataProvider: FreeDataDayDataProvider = app.dataProviders.freeDataDay,
    private val migrationsRepository: MigrationsRepository = app.repositories.migrations,
) : IDataProvider {

    /**
     * The returned flow emits nothing while the sub-syncs run; its only value is the Unit sent
     * from onCompletion, which tells the caller that every merged source has finished.
     */
    internal fun syncFeedMessages(): Flow<Unit> = flow {
        // Each user value becomes a flow of sub-flows, and flattenMerge collects those sub-flows
        // concurrently rather than one after another.
        userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap()
            .flatMapConcat { userInfo ->
                flowOf(
                    flow {
                        syncRoamingState(userInfo.phoneNumber)
                        emit(Unit)
                    }.catch { },
                    if (userInfo.hasPermissions(Permission.INVOICES_VIEW)) {
                        invoiceDataProvider.getInvoices(FetchPolicy.CACHE_ELSE_NETWORK)
                            .catch { }
                    } else {
                        emptyFlow()
                    },
                    syncFeelGoodMessages(userInfo).catch { },
                    if (userInfo.hasPermissions(Permission.MO_ORDER_OR_ACTIVATE_EXTRA_SIM)) {
                        syncPendingActivation(userInfo)
                    } else {
                        // This delete runs while the list of sub-flows is being built, as soon as
                        // the user arrives, not when the merged flows are collected.
                        feedMessageStorage.deleteMessages(userInfo.phoneNumber, MessageType.PendingActivationCard)
                        emptyFlow()
                    },
                    fddDataProvider.getFreeDataDayOverlayType()
                        .catch { },
                    syncOutOfBundleCheckup(userInfo).catch { },
                    syncRedeemRemainingCredit(userInfo).catch { },
                )
            }
            .flattenMerge()
            .onCompletion {
                // collect() discards whatever the sub-flows emit, so this emit is the only output.
                // onCompletion also runs when the upstream fails, so the Unit is emitted before
                // that error propagates.
                this@flow.emit(Unit)
            }.collect()
    }

    /**
     * Refreshes the roaming card first, so the result reflects the device's current roaming state
     * even between full syncs. Without an active user nothing is shown.
     */
    private fun getMessages(msisdn: String): List<FeedMessage> {
        syncRoamingState(msisdn)
        val userInfo = userRepository.activeUser ?: return emptyList()
        // A stored card is kept only if it is not dismissed, its type is enabled, the user holds
        // every permission the type needs, and it has not expired.
        return feedMessageStorage.getMessages(msisdn)
            .filter { message ->
                !message.isDismissed
                        && message.type.isEnabled
                        && userInfo.hasPermissions(*message.type.neededPermissions)
                        && !message.isExpired
            }
    }

    internal suspend fun getMessages(): List<FeedMessage> {
        val msisdn = app.getActiveMsisdnOrThrow()
        return getMessages(msisdn)
    }

    /**
     * Dismissing a card also stops it from blocking syncPendingActivation, which refetches SIMs
     * once the stored pending activation card is dismissed.
     */
    public suspend fun dismissMessage(id: String) {
        val msisdn = app.getActiveMsisdnOrThrow()
        // For a pending activation card the expiry moves to now plus 86,400,000 ms. If now is
        // 1,000,000 ms, the new expiry is 87,400,000 ms, so isExpired hides the card for a day.
        // Other types keep their own expiry.
        feedMessageStorage.updateMessage(msisdn, id) { message ->
            message.copy(
                expirationTime = if (message.type == MessageType.PendingActivationCard) {
                    // don't show again for the next 24 hours
                    DateTime.currentTimeMillis + 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                } else {
                    message.expirationTime
                },
                isDismissed = true,
            )
        }
    }

    /**
     * Non-suspending variant of [dismissMessage]; [callback] is invoked once the message is dismissed.
     */
    public fun dismissMessage(id: String, callback: () -> Unit) {
        // Runs in the client scope, so the caller does not wait. If dismissMessage throws,
        // callback is never invoked.
        app.target.clientScope.launch {
            dismissMessage(id)
            callback()
        }
    }

    /**
     * Fetches feel-good messages for the user's segment and stores them. Any error, including one
     * from getOrThrow, escapes this flow and is swallowed by the catch in syncFeedMessages.
     */
    private fun syncFeelGoodMessages(userInfo: UserInfo): Flow<Unit> = flow {
        val messageGroup =
            if (userInfo.check(UserFeatures.BUSINESS)) {
                GROUP_B2B
            } else {
                GROUP_B2C
            }
        val fgmContractType = when (userInfo.contractType) {
            ContractType.Prepaid -> FGM_CONTRACTTYPE_PREPAID
            else -> FGM_CONTRACTTYPE_POSTPAID
        }
        // A treatment id is requested only when the user's own number is the primary line and the
        // user is the master. Otherwise null is sent.
        val primaryMsisdn: String = app.getPrimaryMsisdnOrThrow()
        val treatmentId =
            if (userInfo.phoneNumber == primaryMsisdn && userInfo.isMaster) {
                nextBestActionsRepository.getTreatmentIdOrNull()
            } else {
                null
            }
        val fgms = legacyApi.getFeelGoodMessages(
            brand = target.legacyApiBrand,
            contractType = fgmContractType,
            platform = target.legacyApiApplicationId,
            language = app.language.value,
            productId = userInfo.tariffPlanId,
            targetGroup = messageGroup,
            treatmentID = treatmentId,
        ).getOrThrow().messages
        // Entries without data produce no card. A missing or unparsable start date falls back to
        // the current time, a missing priority becomes 50, and a missing or unparsable end date
        // gives a card with no expiry.
        val messages = fgms.mapNotNull { fgm ->
            fgm.data?.let { data ->
                val button = data.button
                val image = data.image
                FeedMessage(
                    id = LocalMessageIds.getFeelGoodId(fgm.id),
                    type = MessageType.FeelGood,
                    data = FeelGoodCardData(
                        title = data.title,
                        body = data.body,
                        imageUrls = image?.asMap(),
                        buttonTitle = button?.text,
                        buttonAction = button?.link,
                        treatmentId = fgm.treatmentId,
                    ),
                    creationDate = DateTime.parseUTCDateToMillisOrNull(fgm.start, FGM_DATE_FORMAT)
                        ?: DateTime.currentTimeMillis,
                    priority = fgm.priority ?: 50,
                    expirationTime = DateTime.parseUTCDateToMillisOrNull(fgm.end, FGM_DATE_FORMAT),
                )
            }
        }
        // Cards are added or replaced by id, so repeated syncs do not duplicate them. Stored
        // feel-good cards that are absent from the new response are not removed here.
        messages.forEach {
            feedMessageStorage.addOrReplaceMessage(msisdn = userInfo.phoneNumber, message = it)
        }
    }

    /**
     * The roaming card has the fixed id "roaming", so at most one exists per line. When the device
     * is not roaming, every card of that type is deleted.
     */
    private fun syncRoamingState(msisdn: String) {
        if (target.deviceIsRoaming) {
            feedMessageStorage.addOrReplaceMessage(
                msisdn,
                FeedMessage(
                    id = "roaming",
                    type = MessageType.UserRoaming,
                    data = null,
                    priority = 50,
                ),
            )
        } else {
            feedMessageStorage.deleteMessages(msisdn, MessageType.UserRoaming)
        }
    }

    /**
     * The checkup card is shown only while all three conditions hold. Once any of them fails, for
     * example after hasSeenOutOfBundleCheckup is set, the card is deleted by its fixed id.
     */
    private fun syncOutOfBundleCheckup(userInfo: UserInfo): Flow<Unit> = flow {
        val hasOobCheckupPermission =
            userInfo.hasPermission(Permission.ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW)
        val isEligibleForOutOfBundleCheckup = usageLimitsDataProvider.isEligibleForOutOfBundle()
        if (hasOobCheckupPermission
            && isEligibleForOutOfBundleCheckup
            && app.hasSeenOutOfBundleCheckup == null
        ) {
            feedMessageStorage.addOrReplaceMessage(
                msisdn = userInfo.phoneNumber,
                message = FeedMessage(
                    id = "oob_checkup",
                    type = MessageType.OutOfBundleCheckup,
                    data = OutOfBundleCheckupCardData,
                    priority = 1,
                ),
            )
        } else {
            feedMessageStorage.deleteMessage(userInfo.phoneNumber, "oob_checkup")
        }
    }

    /**
     * Each failed precondition raises an error on purpose. The catch below then deletes the stored
     * card, so a stale credit offer never outlives the conditions that created it. Storage is
     * keyed by the active line here, not by userInfo.phoneNumber.
     */
    private fun syncRedeemRemainingCredit(
        userInfo: UserInfo,
    ): Flow<Unit> = flow<Unit> {
        val msisdn = app.getActiveMsisdnOrThrow()
        if (!userInfo.hasPermission(Permission.REDEEM_REMAINING_CREDIT)) {
            error("User doesn't have the required permissions")
        }

        val isBusinessUser = userInfo.hasPermission(Permission.SEE_PRICES_EXCL_VAT)

        // Only the last value emitted by the usage flow is used. No value or no credit aborts the
        // sync.
        val credit = usageRepository.getUsage(policy = FetchPolicy.normal, msisdn = msisdn)
            .lastOrNull()
            ?.credit
            ?: error("Couldn't retrieve mobile line credit")

        // The negated comparison also rejects NaN, because NaN > 0.0 is false.
        if (!(credit.amount > 0.0)) {
            error("Mobile line doesn't have any remaining credit")
        }

        // The first data-type option in the final emission is used, and its id is stored as the
        // card's optionCategoryId.
        val eligibleData = migrationsRepository.getEligibleOptions(
            policy = FetchPolicy.normal,
            msisdn = msisdn,
            language = app.language,
            showPriceExclVat = isBusinessUser,
        ).lastOrNull()
            ?.firstOrNull { it.eligibleOptionsType == EligibleOptionsType.Data }
            ?: error("Couldn't retrieve mobile line eligibile data options")

        feedMessageStorage.addOrReplaceMessage(
            msisdn = msisdn,
            message = FeedMessage(
                id = "redeem_remaining_credit",
                type = MessageType.RedeemRemainingCredit,
                data = RedeemRemainingCreditCardData(
                    optionCategoryId = eligibleData.id,
                    remainingCredit = credit,
                ),
                priority = 1,
            ),
        )
    }.catch {
        // Failures are logged at debug level only. If resolving the active line here throws as
        // well, that error reaches the outer catch in syncFeedMessages.
        app.logger.d(it.message ?: "Couldn't perform syncRedeemRemainingCredit")
        feedMessageStorage.deleteMessage(app.getActiveMsisdnOrThrow(), "redeem_remaining_credit")
    }

    /**
     * The outer check runs when this method is called, while syncFeedMessages builds its list, not
     * when the flow is collected.
     */
    private fun syncPendingActivation(
        userInfo: UserInfo,
    ): Flow<Unit> = with(userInfo) {
        // sims pending for activation are only requested when no pending activation message
        // is shown, or when the shown one was dismissed
        val pendingActivationMessage = feedMessageStorage.getMessages(phoneNumber)
            .firstOrNull { it.type == MessageType.PendingActivationCard }
        // An undismissed stored card short-circuits the sync with no network call, so the card
        // stays as it is.
        if (pendingActivationMessage != null && !pendingActivationMessage.isDismissed) {
            emptyFlow()
        } else {
            flow {
                try {
                    // A missing permission throws into the catch below, which clears the cards.
                    hasAnyPermissionOrThrow(
                        Permission.MO_ORDER_OR_ACTIVATE_EXTRA_SIM,
                    )

                    // Old cards are cleared before fetching, so SIMs that are no longer activating
                    // lose their card.
                    feedMessageStorage.deleteMessages(phoneNumber, MessageType.PendingActivationCard)

                    val simCards =
                        getPendingSimsForActivationUseCase.execute(policy = FetchPolicy.NETWORK_ELSE_CACHE)
                    // Only SIMs whose activation is in progress get a card. The id is derived from
                    // the SIM's own number, giving one card per SIM.
                    simCards.forEach { simCard ->
                        if (simCard.status == SimCard.Status.ActivationInProgress) {
                            feedMessageStorage.addOrReplaceMessage(
                                msisdn = phoneNumber,
                                message = FeedMessage(
                                    id = LocalMessageIds.getPendingActivationId(simCard.msisdn),
                                    type = MessageType.PendingActivationCard,
                                    data = PendingActivationCardData(
                                        msisdn = simCard.msisdn,
                                        simNumber = simCard.simCardNumber,
                                        simType = simCard.simType,
                                        contractType = simCard.contractType,
                                    ),
                                    priority = 50,
                                ),
                            )
                        }
                    }
                    simCards.map { Unit }
                } catch (ex: Exception) {
                    // Any failure while fetching or storing clears all pending activation cards
                    // for the line, so none are left half updated.
                    app.logger.e(ex)
                    feedMessageStorage.deleteMessages(phoneNumber, MessageType.PendingActivationCard)
                }
            }
        }
    }

    /**
     * A disabled alert never counts as exceeded. Each alert type checks only usage of its matching
     * kind, and unknown types return false.
     */
    private fun UsageItem.hasExceeded(alert: UsageAlertItem, expiryDate: Long?): Boolean {
        return alert.isEnabled && when (alert.type) {
            UsageAlertItemType.Currency -> {
                type == UsageType.Monetary && progress.remaining <= alert.value
            }

            UsageAlertItemType.Percentage -> {
                // Lines with a zero or negative starting amount are skipped, which also avoids
                // dividing by zero.
                progress.start > 0.0 && (progress.used / progress.start) >= (alert.value / 100)
            }

            UsageAlertItemType.Min -> {
                // Because && binds tighter than ||, a seconds-based line passes if remaining/60 is
                // within the alert, or if the raw remaining value is. For example, 600 seconds
                // against an alert of 10 gives 600/60 = 10, which passes.
                type == UsageType.Calls &&
                        (progress.unit.equals("seconds", ignoreCase = true) && progress.remaining / 60 <= alert.value ||
                                progress.remaining <= alert.value)
            }

            UsageAlertItemType.Sms -> {
                type == UsageType.Text && progress.remaining <= alert.value
            }

            UsageAlertItemType.Mb -> {
                // Remaining data is converted to the alert's unit when it is stored in the other
                // unit. Units other than GB or MB never trigger the alert.
                type == UsageType.Data && when {
                    // translate remaining gb value to mb
                    progress.amountUnit == AmountUnit.GB -> {
                        progress.remaining.toMB(unit = "GB") <= alert.value
                    }
                    // no need to translate mb->mb
                    progress.amountUnit == AmountUnit.MB -> {
                        progress.remaining <= alert.value
                    }
                    else -> false
                }
            }

            UsageAlertItemType.Gb -> {
                type == UsageType.Data && when {
                    // no need to translate gb->gb
                    progress.amountUnit == AmountUnit.GB -> {
                        progress.remaining <= alert.value
                    }
                    // translate remaining mb value to gb
                    progress.amountUnit == AmountUnit.MB -> {
                        progress.remaining.toGB(unit = "MB") <= alert.value
                    }
                    else -> false
                }
            }

            UsageAlertItemType.DaysBeforeExpiration -> {
                if (expiryDate == null) {
                    false
                } else with(expiryDate - DateTime.currentTimeMillis) {
                    // Whole days are rounded down and then one is added, and a past expiry counts
                    // as 0. An expiry 36 hours away gives 129,600,000 / 86,400,000 = 1, plus 1 = 2
                    // days.
                    val remainingDays = if (this < 0) 0 else ((this / (1000 * 60 * 60 * 24)).toInt()) + 1
                    remainingDays <= alert.value
                }
            }

            else -> false
        }
    }

    /**
     * The repository call is made only when the returned flow is collected. Its response is
     * wrapped into a MyBaseFlow bound to the client scope.
     */
    public fun postNextBestActionFeedback(
        treatmentId: String,
        outcome: NextBestActionOutcome
    ): MyBaseFlow<HttpResponse> {
        return flow {
            emit(nextBestActionsRepository.postNextBestActionFeedback(treatmentId, outcome))
        }.toMyBaseResultFlow(app.target.clientScope)
    }

    public companion object {
        private val KEY_USAGENOTIFICATION_FIRSTTIME = StorageKey("BudgetAlert.FirstTime")
        /**
         * The group values are sent as targetGroup to the feel-good endpoint: the B2B group when
         * the user has the business feature, otherwise the B2C group.
         */
        private const val GROUP_B2C = "cpr-b2c"
        private const val GROUP_B2B = "cpr-b2b"
        /**
         * Pattern used to parse the start and end strings of feel-good messages into UTC
         * milliseconds.
         */
        private const val FGM_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss"
        /**
         * Contract type strings sent to the feel-good endpoint. Only prepaid users get the prepay
         * value, and every other contract type is sent as postpay.
         */
        private const val FGM_CONTRACTTYPE_PREPAID = "prepay"
        private const val FGM_CONTRACTTYPE_POSTPAID = "postpay"
    }
}

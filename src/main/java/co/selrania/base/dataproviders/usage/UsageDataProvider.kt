/*
 * Builds the data behind the usage screens for the active MSISDN by merging usage, plan, user,
 * out-of-bundle, feed and pay-by-mobile streams into screen models. getUsageOverview runs the
 * usage stream and then the feed-message stream, and both read one captured DataContainer, so each
 * feed snapshot carries the usage result reached before it. getUsageOverviewUsageData chooses a
 * card layout through getPlanSpecificUsage. getUsageDetail and getUsageHistory map service results
 * into detail and history models. Each public flow resolves the MSISDN inside its builder and is
 * wrapped by toMyBaseResultFlow on the injected scope.
 */
package co.selrania.base.dataproviders.usage


import co.selrania.base.data.models.usage.RemainingUsageBlock
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.DataContainer
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.dataproviders.feed.FeedDataProvider
import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.dataproviders.usage.converters.PlanSpecificUsage
import co.selrania.base.dataproviders.usage.converters.handleBase0
import co.selrania.base.dataproviders.usage.converters.handleBaseStandard
import co.selrania.base.dataproviders.usage.converters.handleBasedOnYou
import co.selrania.base.dataproviders.usage.converters.handlePrepaid
import co.selrania.base.dataproviders.usage.converters.handleUnlimited
import co.selrania.base.mybase.consult.UsageService
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.consult.model.UsageHistoryEntry
import co.selrania.base.mybase.consult.model.UsageHistoryFilter
import co.selrania.base.mybase.consult.model.converters.dataRate
import co.selrania.base.mybase.consult.model.converters.voiceRate
import co.selrania.base.mybase.core.round
import co.selrania.base.mybase.migrations.MigrationsService
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.mybase.paybymobile.PayByMobileService
import co.selrania.base.mybase.user.Permission
import co.selrania.base.repositories.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*

class UsageDataProvider(
    private val app: MyBaseApp,
    private val usageService: UsageService = app.api.myBase1x.get(app.session).usage,
    private val migrationsService: MigrationsService = app.api.myBase1x.get(app.session).migrations,
    private val payByMobileService: PayByMobileService = app.api.myBase1x.get(app.session).payByMobileService,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    private val feedDataProvider: FeedDataProvider = app.dataProviders.feed,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits
) : IDataProvider {
    // Emits snapshots that pair usage state with feed messages. flattenConcat collects the two
    // inner flows one after the other, so the feed sync only starts once the usage flow has
    // completed or had its error caught.
    fun getUsageOverview(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UsageOverviewData> {
        // Shared by both inner flows. It starts as Loading and is replaced on success or error, so
        // the feed stage reports the latest usage outcome instead of its own.
        var usageOverviewData: DataContainer<UsageOverviewUsageData> = DataContainer.Loading()

        return toMyBaseResultFlow(
            flowOf(
                getUsageOverviewUsageData(policy)
                    .map {
                        // Assigned before the snapshot is built, so the later feed stage sees
                        // Success rather than Loading.
                        usageOverviewData = DataContainer.Success(data = it)

                        UsageOverviewData(
                            usageOverviewData = usageOverviewData,
                            messages = DataContainer.Loading()
                        )
                    }
                    .onStart {
                        // Gives the UI a placeholder snapshot, with usage and messages both
                        // Loading, before the first usage value arrives.
                        emit(
                            UsageOverviewData(
                                usageOverviewData = usageOverviewData,
                                messages = DataContainer.Loading()
                            )
                        )
                    }
                    .catch {
                        // Records the failure in the shared state and emits a last snapshot. The
                        // exception is swallowed here, so flattenConcat still moves on to the feed
                        // stage.
                        usageOverviewData = DataContainer.Error(it)

                        emit(
                            UsageOverviewData(
                                usageOverviewData = usageOverviewData,
                                messages = DataContainer.Loading()
                            )
                        )
                    },
                feedDataProvider.syncFeedMessages()
                    .map {
                        // The value emitted by the sync is ignored. Messages are always re-read
                        // from feedDataProvider.getMessages(), so each emission shows the
                        // provider's current list.
                        UsageOverviewData(
                            usageOverviewData = usageOverviewData,
                            messages = DataContainer.Success(data = feedDataProvider.getMessages())
                        )
                    }
                    .onStart {
                        // Emits the messages the provider already holds before the sync runs, so
                        // the UI shows them while the sync is in progress.
                        emit(
                            UsageOverviewData(
                                usageOverviewData = usageOverviewData,
                                messages = DataContainer.Success(data = feedDataProvider.getMessages())
                            )
                        )
                    }
                    .catch {
                        // A failed sync keeps the usage state as it was, marks only the messages
                        // as Error, and ends the flow without rethrowing.
                        emit(
                            UsageOverviewData(
                                usageOverviewData = usageOverviewData,
                                messages = DataContainer.Error(it)
                            )
                        )
                    }
            ).flattenConcat(),
            coroutineScope
        )
    }

    // combine emits nothing until every one of the five sources has emitted at least once, then
    // emits again whenever any source changes. Only the usage call follows the caller's policy;
    // plan, user details and out-of-bundle state use CACHE_ELSE_NETWORK.
    internal fun getUsageOverviewUsageData(policy: FetchPolicy = FetchPolicy.default): Flow<UsageOverviewUsageData> =
        flow {
            // Runs when the flow is collected, so a missing active number fails the flow rather
            // than the call to this method.
            val msisdn = app.getActiveMsisdnOrThrow()

            emitAll(
                combine(
                    usageService.getUsage(policy, msisdn),
                    migrationsService.getPlan(FetchPolicy.CACHE_ELSE_NETWORK, msisdn, app.language),
                    userRepository.getUserDetails(FetchPolicy.CACHE_ELSE_NETWORK, msisdn),
                    usageLimitsDataProvider.getOutOfBundleStateOrNull(FetchPolicy.CACHE_ELSE_NETWORK),
                    payByMobileService.getTransactions(FetchPolicy.default, msisdn = msisdn)
                        .onEmpty {
                            // If the transactions stream completed without emitting, combine would
                            // never emit. An empty list is substituted so the overview can still
                            // be built.
                            emit(PayByMobileTransactionsData(activeTransactions = emptyList()))
                        }
                        .catch {
                            // Any transactions failure turns into an empty list here, so
                            // pay-by-mobile errors never fail the overview, unlike getUsageDetail,
                            // which rethrows REACHED_LIMIT_REQUESTS.
                            emit(PayByMobileTransactionsData(activeTransactions = emptyList()))
                        }
                ) { usageData, myPlan, userDetails, outOfBundleState, activeTransactions ->
                    val planSpecificUsage = getPlanSpecificUsage(
                        myPlan = myPlan,
                        usageData = usageData
                    )

                    val upgradeInteraction = usageData.firstUpgradeUnlockInteraction()
                    // Defaults to 0 when there is no postpaid top-up duration interaction, so a
                    // Duration is always built; for example, it becomes 0 DAYS with a
                    // RollingEndDate type.
                    val topUpNumberOfDaysPlan =
                        usageData.firstPostpaidTopUpDurationInteraction()?.numberOfDays ?: 0

                    UsageOverviewUsageData(
                        plan = myPlan,
                        firstCard = planSpecificUsage.firstCard,
                        secondCard = planSpecificUsage.secondCard,
                        thirdCard = planSpecificUsage.thirdCard,
                        upgradeInteraction = if (upgradeInteraction != null) {
                            // Set to PlanSwap only when offeringType.isPlanSwap() is true; every
                            // other offering becomes TopUp. The unlock offering ids are wrapped as
                            // strings.
                            UpgradeUsageInteractionData(
                                offer = if (upgradeInteraction.offeringType.isPlanSwap()) {
                                    UpgradeUsageInteractionData.UpgradeInteractionType.PlanSwap
                                } else {
                                    UpgradeUsageInteractionData.UpgradeInteractionType.TopUp
                                },
                                unlockPlanOfferingIds = upgradeInteraction.unlockPlanOfferingIds.map { offeringId ->
                                    PlanOfferingId(offeringId.toString())
                                }
                            )
                        } else {
                            null
                        },
                        topUpNumberOfDaysPlan = Duration(
                            value = topUpNumberOfDaysPlan,
                            unit = DurationUnit.DAYS,
                            type = DurationType.RollingEndDate
                        ),
                        userDetails = userDetails,
                        payByMobileTransactions = activeTransactions,
                        outOfBundleState = outOfBundleState
                    )
                }.filterNotNull()
            )
        }

    // The order of the checks matters. Any credit value selects prepaid, whatever the plan. For a
    // plan that is not usage-based, unlimited is checked first, then Based-on-You, then standard.
    // A usage-based rate plan always goes to handleBase0.
    private fun getPlanSpecificUsage(
        myPlan: MyPlan,
        usageData: UsageData
    ): PlanSpecificUsage {
        return when {
            usageData.credit != null -> usageData.handlePrepaid()
            !myPlan.usageBasedRatePlan -> when {
                // A missing progress start becomes -1.0, so it fails the > 0.0 test. For example,
                // an unlimited plan whose first data start is 0.0 falls through to the monetary
                // check.
                myPlan.unlimited && (usageData.total?.data?.firstOrNull()?.progress?.start ?: -1.0) > 0.0 ->
                    usageData.handleUnlimited()

                (usageData.total?.monetary?.firstOrNull()?.progress?.start ?: -1.0) > 0.0 ->
                    usageData.handleBasedOnYou(myPlan)

                else -> usageData.handleBaseStandard(app.language)
            }

            else -> usageData.handleBase0()
        }
    }

    // Combines usage, plan, subscriptions and transactions into one detail model. Pay-by-mobile
    // failures fall back to no subscription and no transactions, except REACHED_LIMIT_REQUESTS,
    // which is rethrown and fails the whole combined flow.
    fun getUsageDetail(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UsageDetailData> =
        toMyBaseResultFlow(
            flow {
                val msisdn = app.getActiveMsisdnOrThrow()
                emitAll(
                    combine(
                        usageService.getUsage(policy, msisdn),
                        migrationsService.getPlan(FetchPolicy.CACHE_ELSE_NETWORK, msisdn, app.language),
                        payByMobileService.getSubscriptions(FetchPolicy.default, msisdn = msisdn)
                            .catch {
                                // Rethrowing from catch sends the error downstream through
                                // combine, so the detail screen sees the request-limit error
                                // instead of a partial result.
                                if (it is MyBaseException && it.errorType == MyBaseException.ErrorType.REACHED_LIMIT_REQUESTS) {
                                    throw it
                                } else {
                                    // Any other subscription error is reported as having no active
                                    // subscription, which leaves the pending balance and due date
                                    // null.
                                    emit(PayByMobileSubscriptionsData(activeSubscription = null))
                                }
                            },
                        payByMobileService.getTransactions(FetchPolicy.default, msisdn = msisdn)
                            .catch {
                                if (it is MyBaseException && it.errorType == MyBaseException.ErrorType.REACHED_LIMIT_REQUESTS) {
                                    throw it
                                } else {
                                    emit(PayByMobileTransactionsData(activeTransactions = emptyList()))
                                }
                            }
                    ) { usageData, myPlan, activeSubs, transactionsData ->
                        UsageDetailData(
                            planName = myPlan.name,
                            setupCommissionAmount = myPlan.setupCommissionAmount.toDouble(),
                            monthlySubscriptionAmount = myPlan.monthlySubscriptionAmount.toDouble(),
                            bolAmount = usageData.total?.monetary?.firstOrNull()?.progress?.remaining ?: 0.0,
                            product = usageData.product?.rates,
                            payByMobilePendingBalance = activeSubs.activeSubscription?.price?.value,
                            payByMobileSubscriptionDueDate = activeSubs.activeSubscription?.nextPaymentDueDate,
                            payByMobileFinishedTransactions = transactionsData.finishedTransactions
                        )
                    }
                )
            },
            coroutineScope
        )

    // Expresses the remaining Based-on-You budget as the equivalent amount of data (GB) and voice minutes.
    internal fun buildBoYUsageBlock(usageData: UsageData): RemainingUsageBlock? {
        // Only usage of type BASED_ON_YOU can produce a block; every other type returns null.
        if (usageData.type == "BASED_ON_YOU") {
            val progress = usageData.total?.monetary?.firstOrNull()?.progress
            val remaining = progress?.remaining
            // The rate is scaled by 1024 so that it matches the GB unit of the data amount built
            // below.
            val dataRatePerGb = usageData.product?.rates?.dataRate()?.dataRate()?.let { it * 1024.0 }
            val voiceRatePerMinute = usageData.product?.rates?.voiceRate()?.voiceRate()

            // All three values must be positive, which also rules out dividing by zero. For
            // example, remaining 10.0 with a GB rate of 5.0 gives 2.0 GB, and with a minute rate
            // of 0.25 gives 40.0 minutes.
            if (remaining != null && remaining > 0.0 &&
                dataRatePerGb != null && dataRatePerGb > 0.0 &&
                voiceRatePerMinute != null && voiceRatePerMinute > 0.0
            ) {
                // The data amount is rounded to two decimals and the minutes to one. The currency
                // falls back to "EUR" when the progress has no unit.
                return RemainingUsageBlock(
                    Price(remaining, progress?.unit ?: "EUR", PriceType.OneTime),
                    UsageAmount((remaining / dataRatePerGb).round(2), AmountUnit.GB),
                    UsageAmount((remaining / voiceRatePerMinute).round(1), AmountUnit.Minutes)
                )
            }
        }
        return null
    }

    // Filters the history to the requested window, maps each entry to a UsageHistoryEntry and
    // returns the list newest first.
    fun getUsageHistory(
        policy: FetchPolicy = FetchPolicy.default,
        filter: UsageHistoryFilter = UsageHistoryFilter()
    ): MyBaseFlow<List<UsageHistoryEntry>> {
        return toMyBaseResultFlow(
            flow {
                val msisdn = app.getActiveMsisdnOrThrow()

                emitAll(
                    usageService.getUsageHistory(
                        policy = policy,
                        msisdn = msisdn
                    ).map { usageHistory ->
                        usageHistory.filter { historyVo ->
                            var inRange = true

                            // A null or empty dateTimeStart gives a lower bound of 0, so nothing
                            // is dropped. A non-numeric string makes toLong throw, which fails the
                            // flow.
                            filter.fromDate?.let { fromDate ->
                                inRange = inRange && ((fromDate.dateTimeStart?.ifEmpty { null }?.toLong() ?: 0) <= historyVo.timestamp)
                            }

                            // The upper bound also comes from dateTimeStart, and an empty value
                            // means Long.MAX_VALUE. Both bounds are inclusive: with from 1000 and
                            // to 2000, timestamp 2000 is kept and 2001 is dropped.
                            filter.toDate?.let { toDate ->
                                inRange = inRange && (historyVo.timestamp <= (toDate.dateTimeStart?.ifEmpty { null }?.toLong() ?: Long.MAX_VALUE))
                            }

                            inRange
                        }
                    }.map { history ->
                        history.mapTo(mutableListOf()) { historyVo ->
                            val summary = historyVo.summariesRead?.summaries?.firstOrNull()

                            // Missing summary texts become empty strings and missing items become
                            // an empty list. Items always start with isSelectedForDelete false.
                            UsageHistoryEntry(
                                timestamp = historyVo.timestamp,
                                units = summary?.units?.text ?: "",
                                usageItems = summary?.usageItems?.mapTo(mutableListOf()) { usageItemVo ->
                                    UsageHistoryItem(
                                        description = usageItemVo.description?.text ?: "",
                                        isToppingUpOperation = usageItemVo.isToppingUpOperation,
                                        isPositiveUsage = usageItemVo.isPositiveUsage,
                                        value = usageItemVo.value?.text ?: "",
                                        isSelectedForDelete = false
                                    )
                                } ?: mutableListOf(),
                                totalValues = summary?.totalValues?.text ?: ""
                            )
                        }.sortedByDescending {
                            // Sorted after mapping, so the newest entries come first.
                            it.timestamp
                        }
                    }
                )
            }.onStart {
                // onStart runs before the upstream is collected, so a user without
                // USAGE_SEE_HISTORY fails the flow before any history request is made. When there
                // is no active user, the !! throws.
                userRepository.activeUser!!.hasPermissionOrThrow(Permission.USAGE_SEE_HISTORY)
            },
            coroutineScope
        )
    }
}

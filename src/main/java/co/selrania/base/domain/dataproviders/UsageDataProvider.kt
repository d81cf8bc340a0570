/*
 * Turns usage, plan, user, limit and pay-by-mobile data into the flows behind the usage overview,
 * usage detail and usage history. Each public method builds a cold flow that reads the active
 * number when collected, combines repository flows and passes the result to toMyBaseResultFlow on
 * the client scope. The overview runs its usage part first and its feed part second. Both parts
 * share one mutable usage container, so feed emissions repeat the latest usage state. The
 * top-level data-jump helper and buildBoYUsageBlock turn remaining money into data and call
 * volumes using the plan's rates.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.round
import co.selrania.base.data.models.usage.DataJumpUsage
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.converters.dataRate
import kotlin.math.roundToInt
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.DataContainer
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.RemainingUsageBlock
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageDetailData
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryFilter
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import co.selrania.base.data.models.usage.converters.PlanSpecificUsage
import co.selrania.base.data.models.usage.converters.handleBase0
import co.selrania.base.data.models.usage.converters.handleBasedOnYou
import co.selrania.base.data.models.usage.converters.handleBaseStandard
import co.selrania.base.data.models.usage.converters.handlePrepaid
import co.selrania.base.data.models.usage.converters.handleUnlimited
import co.selrania.base.data.models.usage.converters.voiceRate
import co.selrania.base.data.repositories.MigrationsRepository
import co.selrania.base.data.repositories.PayByMobileRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.util.MyBaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Returns null unless the first monetary carry-over has money left and the plan's data detail has
 * a positive rate. The percentage comes from money alone: 12.5 remaining of 25.0 gives 50.
 */
fun UsageData.getDataJumpUsageForMonetaryPlanRate(plan: MyPlan): DataJumpUsage? {
    val monetaryCarryOver = carryOver?.monetary?.firstOrNull() ?: return null
    val monetaryHolder = carryOver?.monetary?.firstOrNull() ?: return null
    val holderProgress = monetaryHolder.progress ?: return null
    val availableMoney = monetaryCarryOver.progress.remaining
    val maxMoney = monetaryCarryOver.progress.start
    if (!(availableMoney > 0)) return null
    val percentage = (100 * availableMoney / maxMoney).roundToInt()

    val detailType = DetailType.Data
    // Only the first plan detail of type Data supplies the rate; a plan without one reads as 0.0
    // below and gives a null result.
    val dataSectionRateString = detailType.let { type ->
        plan.details.firstOrNull { it.type == type }?.rate
    }

    val dataSectionRate = dataSectionRateString?.dataRate() ?: 0.0
    if (!(dataSectionRate > 0)) return null
    // The rate is scaled by 1024 to a cost per GB; e.g. a rate of 0.01 gives 10.24, so 20.48 of
    // remaining money becomes 2.0 GB.
    val dataSectionRatePerGB = dataSectionRate * 1024

    var remainingDataGb = holderProgress.remaining / dataSectionRatePerGB
    var startDataGb = holderProgress.start / dataSectionRatePerGB

    // Rounding happens before any MB conversion, so MB values are the one-decimal GB figure times
    // 1024: 0.5 GB becomes 512 MB.
    remainingDataGb = remainingDataGb.round(digits = 1)
    startDataGb = startDataGb.round(digits = 1)
    // After rounding, decide whether the values are shown in MB or GB
    // In case the max GB is still above 1 for data jump calculation we will adjust our unit based on that
    // We will pass the same unit between both MB and GB
    val unit = startDataGb.let {
        // The unit follows the start value only and is applied to both numbers; exactly 1.0 GB is
        // not above 1, so it is shown as 1024 MB.
        if (it > 1) {
            AmountUnit.GB
        } else {
            AmountUnit.MB
        }
    }

    // If unit is MB, convert the values from GB to MB
    if (unit == AmountUnit.MB) {
        startDataGb *= 1024
    }

    if (unit == AmountUnit.MB) {
        remainingDataGb *= 1024
    }

    return DataJumpUsage(
            remaining = remainingDataGb,
            total = startDataGb,
            percentageLeft = percentage,
            unit = unit
    )
}

/**
 * Every dependency defaults to the one held by app, so callers can pass only app or override a
 * single collaborator.
 */
class UsageDataProvider(
    internal val app: MyBaseApp,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val migrationRepository: MigrationsRepository = app.repositories.migrations,
    private val payByMobileRepository: PayByMobileRepository = app.repositories.payByMobile,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    internal val feedDataProvider: FeedDataProvider = app.dataProviders.feed,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
    private val log: MyBaseLogger = app.logger
) : IDataProvider {

    /**
     * Emits the usage data first and the feed messages afterwards, each flow handling its own errors.
     */
    fun getUsageOverview(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<UsageOverviewData> {
        // Created per call and shared by both inner flows; the usage part updates it, and every
        // feed emission reads it, so feed updates keep the last usage state.
        var usageDataContainer: DataContainer<UsageOverviewUsageData> = DataContainer.Loading()
        // onStart emits the loading pair before any repository work; catch sits after onStart, so
        // it also covers failures there, and it ends the usage part so the feed part can start.
        val usage = getUsageOverviewUsageData(policy)
            .map { data ->
                // We map and set the result as usage overview data
                usageDataContainer = usageDataContainer.toSuccessOrCarry(data)
                UsageOverviewData(usageDataContainer, DataContainer.Loading())
            }
            .onStart {
                val usageOverviewData = UsageOverviewData(
                    usage = usageDataContainer,
                    messages = DataContainer.Loading()
                )
                emit(usageOverviewData)
            }
            .catch { throwable ->
                // We handle the exception for the usage data
                usageDataContainer = usageDataContainer.toErrorOrCarry(throwable)
                // toErrorOrCarry keeps an earlier success, so a failure after data has arrived
                // still shows that data, with messages left loading.
                val usageOverviewData = UsageOverviewData(
                    usage = usageDataContainer,
                    messages = DataContainer.Loading()
                )
                emit(usageOverviewData)
            }

        // The value the sync emits is not used; each emission reads the stored messages afresh.
        val feed = feedDataProvider.syncFeedMessages()
            .map {
                // We map and set the result as usage overview data
                val feedData = DataContainer.Success(feedDataProvider.getMessages())
                UsageOverviewData(usageDataContainer, feedData)
            }
            .onStart {
                // Messages already stored are emitted as Success before syncing, so they can be
                // shown while the sync runs.
                val messages = feedDataProvider.getMessages()
                val usageOverviewData = UsageOverviewData(
                    usage = usageDataContainer,
                    messages = DataContainer.Success(messages)
                )
                emit(usageOverviewData)
            }
            .catch { throwable ->
                // We handle the exception for the feed data
                val feedData = DataContainer.Error(throwable)
                // A feed failure marks only the messages as Error; usage keeps its last state.
                val usageOverviewData = UsageOverviewData(
                    usage = usageDataContainer,
                    messages = feedData
                )
                emit(usageOverviewData)
            }

        // flattenConcat collects the usage part to completion before starting the feed part, so a
        // usage source that never completes keeps feed emissions from starting.
        val resultFlow = flowOf(usage, feed).flattenConcat()
        return resultFlow.toMyBaseResultFlow(coroutineScope)
    }

    internal fun getUsageOverviewUsageData(
        policy: FetchPolicy = FetchPolicy.default
    ): Flow<UsageOverviewUsageData> {
        return flow {
            // Runs when the flow is collected, not when it is built, so the number used is the one
            // active at that moment.
            val msisdn = app.getActiveMsisdnOrThrow()
            val usagePreflow = usageRepository.getUsage(policy, msisdn)
            // Plan, user and limit state are fetched cache first whatever policy is passed; only
            // usage follows the caller's policy.
            val subscriptions = migrationRepository.getPlan(FetchPolicy.CACHE_ELSE_NETWORK)
            val myUser = userRepository.getUserDetails(FetchPolicy.CACHE_ELSE_NETWORK, msisdn)
            val usageState = usageLimitsDataProvider.getOutOfBundleStateOrNull(FetchPolicy.CACHE_ELSE_NETWORK)
            // onEmpty and catch both turn into one empty list, so pay-by-mobile cannot block or
            // fail the overview: combine emits nothing if any source completes without a value,
            // and fails if any source fails.
            val transactions = payByMobileRepository.getTransactions(FetchPolicy.default, msisdn)
                .onEmpty { emit(emptyList()) }
                .catch {
                    emit(emptyList())
                }

            // combine waits for a first value from each of the five sources, then rebuilds the
            // overview whenever any of them emits again.
            combine(
                usagePreflow,
                subscriptions,
                myUser,
                usageState,
                transactions
            ) { usageData, myPlan, myUserDetails, usageLimitsState, transactions ->
                buildUsageOverviewUsageData(
                    this@UsageDataProvider, usageData, myPlan, myUserDetails, usageLimitsState, transactions.orEmpty()
                )
            }
                .filterNotNull()
                .apply {
                    emitAll(this)
                }
        }

    }

    internal fun getPlanSpecificUsage(
        myPlan: MyPlan,
        usageData: UsageData,
        splitCarryOver: Boolean = false
    ): PlanSpecificUsage? {
        // Branches are tried in order and the first match wins. Any credit means prepaid
        // regardless of plan. An unlimited plan only counts when its first total data start is
        // above zero, with a missing value read as -1.0. So an unlimited plan with no data total
        // but a positive monetary start is handled as Based on You.
        val planSpecificUsage = when {
            (usageData.credit != null) -> handlePrepaid(usageData)
            (myPlan.usageBasedRatePlan) -> handleBase0(usageData)
            (myPlan.unlimited && (usageData.total?.data?.firstOrNull()?.progress?.start
                ?: -1.0) > 0) -> handleUnlimited(usageData)
            // Based on you condition
            ((usageData.total?.monetary?.firstOrNull()?.progress?.start ?: -1.0) > 0) -> handleBasedOnYou(
                data = usageData,
                currentPlan = myPlan,
                splitCarryOver = splitCarryOver
            )
            else -> handleBaseStandard(usageData, app.language)
        }

        log.i("myPlan = $myPlan")
        log.i("usageData = $usageData")
        log.i("planSpecificUsage = $planSpecificUsage")

        return planSpecificUsage
    }

    fun getUsageDetail(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<UsageDetailData> {
        // Cold like the overview: the number is read on collection, and combine emits only after
        // usage, plan, one-time products and transactions have each produced a value.
        return flow<UsageDetailData> {
            val msisdn = app.getActiveMsisdnOrThrow()
            val usagePreflow = usageRepository.getUsage(policy, msisdn)
            val subscriptions = migrationRepository.getPlan(FetchPolicy.CACHE_ELSE_NETWORK)
            // Failures of transactions and one-time products become empty lists and do not fail
            // the detail; failures of usage or plan still do.
            val transactions = payByMobileRepository.getTransactions(FetchPolicy.default, msisdn)
                .catch {
                    emit(emptyList())
                }
            val oneTimeProducts = payByMobileRepository.getSubscriptions(FetchPolicy.default, msisdn)
                .catch {
                    emit(emptyList())
                }

            combine(
                usagePreflow,
                subscriptions,
                oneTimeProducts,
                transactions
            ) { usageData, myPlan, regularOffers, transactions ->
                buildUsageDetail(usageData, myPlan, regularOffers.orEmpty(), transactions.orEmpty())
            }
                .apply {
                    emitAll(this)
                }
        }
            .toMyBaseResultFlow(coroutineScope)
    }

    // Only Based on You usage gets a remaining usage block.
    internal fun buildBoYUsageBlock(usageData: UsageData): RemainingUsageBlock? {
        return when {
            // Only usage with exactly this type string gets a block; every other type returns
            // null.
            usageData.type == "BASED_ON_YOU" -> {
                val monetary = usageData.total?.monetary?.firstOrNull()
                val remainingAmountNumber = monetary?.progress?.remaining

                // The product's data rate is scaled by 1024 to a cost per GB; the voice rate is
                // used per minute as it is.
                val costDataPerGbNumber =
                    usageData
                        .product
                        ?.rates
                        ?.dataRate()
                        ?.dataRate()
                        ?.times(1024)
                val costVoicePerMinNumber = usageData.product?.rates?.voiceRate()?.voiceRate()

                // All three numbers must be present and positive, which keeps the divisions below
                // away from zero; otherwise there is no block.
                if (remainingAmountNumber != null && remainingAmountNumber > 0.0
                    && costDataPerGbNumber != null && costDataPerGbNumber > 0.0
                    && costVoicePerMinNumber != null && costVoicePerMinNumber > 0.0
                ) {
                    // E.g. 10.0 left at 5.0 per GB gives 2.0 GB, and at 0.25 per minute gives 40.0
                    // minutes; data is rounded to two decimals and minutes to one.
                    val dataRemaining = remainingAmountNumber / costDataPerGbNumber
                    val voiceRemaining = remainingAmountNumber / costVoicePerMinNumber

                    // The price is the remaining money in the unit of the monetary progress,
                    // falling back to EUR when that unit is missing.
                    RemainingUsageBlock(
                        Price(
                            amount = remainingAmountNumber,
                            currencyCode = monetary?.progress?.unit ?: "EUR",
                            type = PriceType.OneTime
                        ),
                        UsageAmount(
                            amount = dataRemaining.round(digits = 2),
                            unit = AmountUnit.GB
                        ),
                        UsageAmount(
                            amount = voiceRemaining.round(digits = 1),
                            unit = AmountUnit.Minutes
                        )
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }

    fun getUsageHistory(
        policy: FetchPolicy = FetchPolicy.default,
        filter: UsageHistoryFilter = UsageHistoryFilter()
    ): MyBaseFlow<List<UsageHistoryEntry>> {
        val resultFlow = flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            // The history request and its filtering run inside the flow body, after the onStart
            // check has passed.
            val flow = UsageHistoryFilterFlow(usageRepository.getUsageHistory(policy, msisdn), filter)
            emitAll(flow)
        }.onStart {
            // onStart runs before the body, so the permission check comes before the number lookup
            // and the history request; with no active user, the !! throws.
            userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.USAGE_SEE_HISTORY)
        }

        return resultFlow.toMyBaseResultFlow(coroutineScope)
    }

}

/**
 * The previous state is not looked at: any new value becomes Success.
 */
private fun <T : Any> DataContainer<T>.toSuccessOrCarry(data: T): DataContainer<T> = DataContainer.Success(data)

/**
 * Data already loaded is carried on through an error; without it, the error is kept.
 */
private fun <T> DataContainer<T>.toErrorOrCarry(throwable: Throwable): DataContainer<T> =
    if (isSuccess) this else DataContainer.Error(throwable)

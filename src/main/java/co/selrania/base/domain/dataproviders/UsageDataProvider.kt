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
 * Converts carried-over money into data using the plan's data rate; returns null without
 * carry-over, money left or a positive rate.
 */
fun UsageData.getDataJumpUsageForMonetaryPlanRate(plan: MyPlan): DataJumpUsage? {
    val monetaryCarryOver = carryOver?.monetary?.firstOrNull() ?: return null
    val monetaryHolder = carryOver?.monetary?.firstOrNull() ?: return null
    val holderProgress = monetaryHolder.progress ?: return null
    val availableMoney = monetaryCarryOver.progress.remaining
    val maxMoney = monetaryCarryOver.progress.start
    if (!(availableMoney > 0)) return null
    // e.g. 5 remaining of 20 gives 25.
    val percentage = (100 * availableMoney / maxMoney).roundToInt()

    val detailType = DetailType.Data
    val dataSectionRateString = detailType.let { type ->
        plan.details.firstOrNull { it.type == type }?.rate
    }

    val dataSectionRate = dataSectionRateString?.dataRate() ?: 0.0
    if (!(dataSectionRate > 0)) return null
    // Dividing money by the rate times 1024 yields GB.
    val dataSectionRatePerGB = dataSectionRate * 1024

    var remainingDataGb = holderProgress.remaining / dataSectionRatePerGB
    var startDataGb = holderProgress.start / dataSectionRatePerGB

    // Rounding to one decimal happens in GB before any MB conversion, e.g. 0.46 GB becomes 0.5,
    // then 512 MB.
    remainingDataGb = remainingDataGb.round(decimals = 1)
    startDataGb = startDataGb.round(decimals = 1)
    // After rounding, decide whether the values are shown in MB or GB
    // In case the max GB is still above 1 for data jump calculation we will adjust our unit based on that
    // We will pass the same unit between both MB and GB
    val unit = startDataGb.let {
        // A maximum of exactly 1 GB or less is shown in MB.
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
            usage = remainingDataGb,
            max = startDataGb,
            percentage = percentage,
            unit = unit
    )
}

class UsageDataProvider(
    private val app: MyBaseApp,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val migrationRepository: MigrationsRepository = app.repositories.migrations,
    private val payByMobileRepository: PayByMobileRepository = app.repositories.payByMobile,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    private val feedDataProvider: FeedDataProvider = app.dataProviders.feed,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
    private val log: MyBaseLogger = app.logger
) : IDataProvider {

    /**
     * Emits the usage data first and the feed messages afterwards, each flow handling its own errors.
     */
    fun getUsageOverview(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<UsageOverviewData> {
        // This is shared by both flows below, so feed emissions reuse whatever usage state was
        // last recorded here. It is per call, not per collector.
        var usageDataContainer: DataContainer<UsageOverviewUsageData> = DataContainer.Loading()
        val usage = getUsageOverviewUsageData(policy)
            .map { data ->
                // We map and set the result as usage overview data
                usageDataContainer = usageDataContainer.toSuccessOrCarry(data)
                UsageOverviewData(usageDataContainer, DataContainer.Loading())
            }
            .onStart {
                val usageOverviewData = UsageOverviewData(
                    usageData = usageDataContainer,
                    feedData = DataContainer.Loading()
                )
                // Emitted before the first usage value, with the feed still loading.
                emit(usageOverviewData)
            }
            .catch { throwable ->
                // We handle the exception for the usage data
                usageDataContainer = usageDataContainer.toErrorOrCarry(throwable.parseToMyBaseException)
                val usageOverviewData = UsageOverviewData(
                    usageData = usageDataContainer,
                    feedData = DataContainer.Loading()
                )
                emit(usageOverviewData)
            }

        val feed = feedDataProvider.syncFeedMessages()
            .map {
                // We map and set the result as usage overview data
                val feedData = DataContainer.Success(feedDataProvider.getMessages())
                UsageOverviewData(usageDataContainer, feedData)
            }
            .onStart {
                // Cached messages are shown as success before the sync finishes.
                val messages = feedDataProvider.getMessages()
                val usageOverviewData = UsageOverviewData(
                    usageData = usageDataContainer,
                    feedData = DataContainer.Success(messages)
                )
                emit(usageOverviewData)
            }
            .catch { throwable ->
                // We handle the exception for the feed data
                val feedData = DataContainer.Error(throwable.parseToMyBaseException)
                val usageOverviewData = UsageOverviewData(
                    usageData = usageDataContainer,
                    feedData = feedData
                )
                emit(usageOverviewData)
            }

        // flattenConcat collects the feed flow only after the usage flow completes. Every feed
        // emission therefore carries the last usage state recorded in usageDataContainer.
        val resultFlow = flowOf(usage, feed).flattenConcat()
        return resultFlow.toMyBaseResultFlow(coroutineScope)
    }

    internal fun getUsageOverviewUsageData(
        policy: FetchPolicy = FetchPolicy.default
    ): Flow<UsageOverviewUsageData> {
        return flow {
            // Resolved inside the flow, so a missing active number fails on collection, not when
            // this method is called.
            val msisdn = app.getActiveMsisdnOrThrow()
            val usagePreflow = usageRepository.getUsage(policy, msisdn)
            val subscriptions = migrationRepository.getPlan(FetchPolicy.CACHE_ELSE_NETWORK)
            val myUser = userRepository.getUserDetails(FetchPolicy.CACHE_ELSE_NETWORK, msisdn)
            val usageState = usageLimitsDataProvider.getOutOfBundleStateOrNull(FetchPolicy.CACHE_ELSE_NETWORK)
            val transactions = payByMobileRepository.getTransactions(FetchPolicy.default, msisdn)
                .onEmpty { emit(PayByMobileTransactions(transactions = emptyList())) }
                .catch {
                    // A failing transactions fetch yields null instead of failing the combine.
                    // null is then read as "no pending transaction".
                    emit(null)
                }

            combine(
                usagePreflow,
                subscriptions,
                myUser,
                usageState,
                transactions
            ) { usageData, myPlan, myUserDetails, usageLimitsState, transactions ->
                // CarryDataFrom - user details
                val carryDataFrom = myUserDetails?.carryData?.value ?: CarryData.YOU
                // Requires user details, out-of-bundle state and plan to be non-null. A null
                // throws inside the flow and reaches the catch in getUsageOverview as a usage
                // error.
                val isDataOnly = myUserDetails!!.isDataOnly

                // UsageState - out of bundle usage
                val isUsageStatePaid = usageLimitsState!!.allowsOutOfBundleUsage
                val isUsageUnavailable = usageLimitsState.notAvailableError
                val usageState = when {
                    // Paid out-of-bundle usage takes precedence over the unavailable flag.
                    isUsageStatePaid -> UsageState.PAY_MY_USAGE
                    isUsageUnavailable -> UsageState.UNAVAILABLE
                    else -> UsageState.NO_PAY_MY_USAGE
                }

                UsageOverviewUsageData(
                    usageData = usageData,
                    myPlan = myPlan,
                    planSpecificUsage = getPlanSpecificUsage(
                        myPlan = myPlan!!,
                        usageData = usageData,
                        splitCarryOver = carryDataFrom == CarryData.YOU && !isDataOnly
                    ),
                    usageState = usageState,
                    isTransactionPending = !transactions?.transactions.isNullOrEmpty()
                )
            }
                .filterNotNull()
                .apply {
                    emitAll(this)
                }
        }

    }

    private fun getPlanSpecificUsage(
        myPlan: MyPlan,
        usageData: UsageData,
        splitCarryOver: Boolean = false
    ): PlanSpecificUsage {
        // Branch order matters. Prepaid (credit present) wins over everything, then usage-based
        // plans. The -1.0 fallback makes missing progress fail the "> 0" test, so unlimited and
        // Based on You need a positive start value and otherwise fall through to the standard
        // handler.
        val planSpecificUsage = when {
            (usageData.credit != null) -> handlePrepaid(usageData)
            (myPlan.usageBasedRatePlan) -> handleBase0(usageData)
            (myPlan.unlimited && (usageData.total?.data?.firstOrNull()?.progress?.start
                ?: -1.0) > 0) -> handleUnlimited(usageData)
            // Based on you condition
            ((usageData.total?.monetary?.firstOrNull()?.progress?.start ?: -1.0) > 0) -> handleBasedOnYou(
                usageData = usageData,
                myPlan = myPlan,
                splitCarryOver = splitCarryOver
            )
            else -> handleBaseStandard(usageData, app.language)
        }

        // Logs the plan, the raw usage and the chosen result on every combined emission.
        log.i("myPlan = $myPlan")
        log.i("usageData = $usageData")
        log.i("planSpecificUsage = $planSpecificUsage")

        return planSpecificUsage
    }

    fun getUsageDetail(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<UsageDetailData> {
        return flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            val usagePreflow = usageRepository.getUsage(policy, msisdn)
            val subscriptions = migrationRepository.getPlan(FetchPolicy.CACHE_ELSE_NETWORK)
            val transactions = payByMobileRepository.getTransactions(FetchPolicy.default, msisdn)
                .catch {
                    emit(null)
                }
            val oneTimeProducts = payByMobileRepository.getSubscriptions(FetchPolicy.default, msisdn)
                .catch {
                    emit(null)
                }

            combine(
                usagePreflow,
                subscriptions,
                oneTimeProducts,
                transactions
            ) { usageData, myPlan, regularOffers, transactions ->
                // BasedOnYou
                val carryDataStatuses = usageData
                    ?.total
                    ?.data
                    ?.map { usageCategory -> usageCategory.category.toCarryData() }
                    ?.filterNotNull()
                    ?: emptyList()

                    val isFutureProperty = usageData
                        ?.products
                        ?.any { product -> product.period == ProductPeriod.End.MANUAL_RENEWABLE }
                        ?: false

                    val isUnlimited = myPlan?.unlimited ?: false

                // The selector appears only for a YOU category on a plan that is neither manually
                // renewable nor unlimited.
                val showCarryOverSelector = carryDataStatuses.contains(CarryData.YOU)
                    && !isFutureProperty
                    && !isUnlimited

                // BOYU wins as soon as any data category maps to it, otherwise YOU.
                val carryDataFrom = when {
                    carryDataStatuses.contains(CarryData.BOYU) -> CarryData.BOYU
                    else -> CarryData.YOU
                }

                // Requires usage data to be non-null. A null throws inside the flow.
                val remainingUsageBlock = buildBoYUsageBlock(usageData!!)

                UsageDetailData(
                    usageData = usageData,
                    myPlan = myPlan!!,
                    carryDataFrom = carryDataFrom,
                    showCarryOverSelector = showCarryOverSelector,
                    remainingUsageBlock = remainingUsageBlock,
                    isTransactionPending = !transactions?.transactions.isNullOrEmpty(),
                    offers = OffersForPayMyUsage().apply { offers = regularOffers }
                )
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
            usageData.type == "BASED_ON_YOU" -> {
                val monetary = usageData.total?.monetary?.firstOrNull()
                val remainingAmountNumber = monetary?.progress?.remaining

                // The data rate is multiplied by 1024 so that dividing the remaining amount gives
                // GB. For example, a rate of 0.01 becomes 10.24, and 20.48 remaining gives 2.0 GB.
                val costDataPerGbNumber =
                    usageData
                        .product
                        ?.rates
                        ?.dataRate()
                        ?.dataRate()
                        ?.times(1024)
                val costVoicePerMinNumber = usageData.product?.rates?.voiceRate()?.voiceRate()

                // All three values must be positive. This keeps the divisions finite and
                // non-negative. Any missing or zero value yields no block.
                if (remainingAmountNumber != null && remainingAmountNumber > 0.0
                    && costDataPerGbNumber != null && costDataPerGbNumber > 0.0
                    && costVoicePerMinNumber != null && costVoicePerMinNumber > 0.0
                ) {
                    val dataRemaining = remainingAmountNumber / costDataPerGbNumber
                    // For example, 20.48 remaining at a voice rate of 0.25 gives 81.92, shown as
                    // 81.9 minutes.
                    val voiceRemaining = remainingAmountNumber / costVoicePerMinNumber

                    RemainingUsageBlock(
                        Price(
                            amount = remainingAmountNumber,
                            currency = monetary?.progress?.unit ?: "EUR",
                            type = PriceType.OneTime
                        ),
                        UsageAmount(
                            amount = dataRemaining.round(places = 2),
                            unit = AmountUnit.GB
                        ),
                        UsageAmount(
                            amount = voiceRemaining.round(places = 1),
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
            val flow = usageRepository.getUsageHistory(policy, msisdn)
                .map { history: List<HistoryVo> -> history.mapToOutOfBundleUsage(filter) }
            emitAll(flow)
        }.onStart {
            // Runs before the history request, so without the permission the repository is never
            // queried. Requires an active user.
            userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.USAGE_SEE_HISTORY)
        }

        return resultFlow.toMyBaseResultFlow(coroutineScope)
    }

}

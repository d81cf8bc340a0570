/*
 * Serves usage-limit data for the active line as result flows: out-of-bundle state, active limits,
 * eligibility and updates. Each read resolves the msisdn inside its flow builder and checks
 * permissions on the active user in onStart, so a failed check ends the flow before any repository
 * call. getOutOfBundleState joins active and available limits. updateUsageLimits re-reads active
 * limits from the network, patches one branch, sends it and clears cached usage data. Eligibility
 * means a limit reports an enabled flag at all, while enablement means that flag is true.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.getOrNull
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.product.LimitsVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import co.selrania.base.data.models.product.omapi.UsageLimitsVo
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.data.repositories.UserRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

class UsageLimitsDataProvider(
    private val app: MyBaseApp,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
) : IDataProvider {

    /**
     * combine waits until both sources have emitted once, then recomputes on every later emission
     * of either. The available-limits source alone demands OUT_OF_BUNDLE_LIMIT_VIEW, so holding
     * only the premium-service permission fails this flow.
     */
    fun getOutOfBundleState(fetchPolicy: FetchPolicy = FetchPolicy.default): MyBaseFlow<OutOfBundleState> = combine(
        fetchActiveUsageLimits(fetchPolicy),
        fetchAvailableUsageLimits(fetchPolicy),
    ) { activeUsage, availableUsage: UsageLimitsVo? ->

        val currentSpend = activeUsage.mobile?.outOfBundle?.limit?.value?.toDouble()?.toInt()
        // Builds the selectable scale from every limit's value strings. For example, ["20 Euro",
        // "10 Euro"] and ["10 Euro"] give [10, 20]. A null availableUsage gives an empty list, and
        // any value that is not an integer once " Euro" is removed throws NumberFormatException.
        val limitScale = availableUsage?.outOfBundle?.limits.orEmpty().map {
            it.values.orEmpty().map { value ->
                value.replace(" Euro", "").toInt()
            }
        }.flatten().distinct().sorted()
        val isOutOfBundleLimitEnabled = activeUsage.isOutOfBundleLimitEnabled()
        val isEligibleForOutOfBundleLimit = activeUsage.isEligibleForOutOfBundleLimit()
        OutOfBundleState(
            limitScale,
            isOutOfBundleLimitEnabled,
            isEligibleForOutOfBundleLimit,
            currentSpend
        )

    }.toMyBaseResultFlow(coroutineScope)

    /**
     * If nothing is emitted before completion, onEmpty emits a single null, so collectors always
     * receive a value.
     */
    internal fun getOutOfBundleStateOrNull(fetchPolicy: FetchPolicy = FetchPolicy.default): Flow<OutOfBundleState?> = getOutOfBundleState(fetchPolicy).getOrNull().onEmpty {
        emit(null)
    }


    fun getActiveLimits(fetchPolicy: FetchPolicy = FetchPolicy.default): MyBaseFlow<ActiveUsageLimits> = fetchActiveUsageLimits(fetchPolicy).map { usage ->
        val isOutOfBundleLimitEnabled = usage.isOutOfBundleLimitEnabled()
        // Limit values are parsed as doubles and truncated, so "25.9" becomes 25. A missing branch
        // or value yields null.
        val outOfBundleLimit = usage.mobile?.outOfBundle?.limit?.value?.toDouble()?.toInt()
        val premiumServiceLimit = usage.mobile?.premiumService?.limit?.value?.toDouble()?.toInt()
        ActiveUsageLimits.from(premiumServiceLimit, outOfBundleLimit, isOutOfBundleLimitEnabled, usage)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * onStart runs before the builder, so the permission check precedes the msisdn lookup. A null
     * activeUser throws here.
     */
    private fun fetchActiveUsageLimits(fetchPolicy: FetchPolicy = FetchPolicy.default) = flow {
        emitAll(usageRepository.getUsageLimits(fetchPolicy, app.getActiveMsisdnOrThrow()))
    }.onStart {
        userRepository.activeUser!!.hasAnyPermissionOrThrow(Permission.OUT_OF_BUNDLE_LIMIT_VIEW, Permission.PREMIUM_SERVICES_LIMIT_VIEW)
    }

    /**
     * Needs the out-of-bundle view permission specifically, not either one.
     */
    private fun fetchAvailableUsageLimits(fetchPolicy: FetchPolicy = FetchPolicy.default) = flow {
        emitAll(usageRepository.getAvailableUsageLimits(fetchPolicy, app.getActiveMsisdnOrThrow()))
    }.onStart {
        userRepository.activeUser!!.hasPermissionOrThrow(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    /**
     * Without the permission it returns false and fetches nothing. Otherwise it takes the first
     * cached-or-network emission, and an empty flow also gives false.
     */
    internal suspend fun isEligibleForOutOfBundle(): Boolean {
        if (userRepository.activeUser!!.hasPermission(Permission.OUT_OF_BUNDLE_LIMIT_VIEW).not()) {
            return false
        }
        return usageRepository.getUsageLimits(FetchPolicy.CACHE_ELSE_NETWORK, app.getActiveMsisdnOrThrow()).firstOrNull()?.isEligibleForOutOfBundleLimit() ?: false
    }

    /**
     * The permission check runs when isEligible is called, not when the flow is collected. Lacking
     * the permission yields a constant false. The fetch uses the repository's default fetch
     * policy.
     */
    fun isEligible(type: UsageLimitType): MyBaseFlow<Boolean> = (if (userRepository.activeUser!!.hasPermission(
            when (type) {
                UsageLimitType.OUT_OF_BUNDLE -> Permission.OUT_OF_BUNDLE_LIMIT_VIEW
                UsageLimitType.PREMIUM_SERVICE -> Permission.PREMIUM_SERVICES_LIMIT_VIEW
            }
        )
    ) flow {
        emitAll(usageRepository.getUsageLimits(msisdn = app.getActiveMsisdnOrThrow()))
    }.map { usage ->
        when (type) {
            UsageLimitType.OUT_OF_BUNDLE -> usage.isEligibleForOutOfBundleLimit()
            UsageLimitType.PREMIUM_SERVICE -> usage.isEligibleForPremiumServiceLimit()
        }
    } else flowOf(false)).toMyBaseResultFlow(coroutineScope)

    /**
     * The steps run in order: resolve msisdn, fetch fresh limits, validate, patch, send, clear
     * cache, emit Unit. getActiveLimits adds its own view-permission check on top of
     * BUDGET_CAPPING_UPDATE.
     */
    fun updateUsageLimits(type: UsageLimitType, enabled: Boolean, limit: Int? = null): MyBaseFlow<Unit> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        val vo = getActiveLimits(FetchPolicy.NETWORK_ONLY).unwrap().first()
        val usage = vo.productUsageLimitVo

        val limitAsDouble = limit?.toDouble()
        // Only enabling a premium-service limit is range-checked. With min 5 and max 50, a limit
        // of 60 throws IllegalStateException. Disabling, and any out-of-bundle update, skip this
        // check.
        if (type == UsageLimitType.PREMIUM_SERVICE && enabled && (limit == null || limit < vo.minPremiumServiceLimit || limit > vo.maxPremiumServiceLimit)) {
            error("Premium service limit shouldn't be null, lower than ${vo.minPremiumServiceLimit} and higher than ${vo.maxPremiumServiceLimit}")
        }

        val newUsageVo = when (type) {
            UsageLimitType.PREMIUM_SERVICE -> {

                val premiumServiceLimit = usage.mobile?.premiumService?.limit
                // An existing limit keeps its other fields. Its value becomes the new limit as a
                // double string (30 → "30.0"), or stays unchanged when limit is null. With no
                // existing limit, a fresh Euro LimitsVo is created.
                val newPremiumServiceLimit = premiumServiceLimit?.copy(
                    enabled = enabled,
                    value = (limitAsDouble ?: premiumServiceLimit.value)?.toString()
                ) ?: LimitsVo(
                    enabled = enabled,
                    value = limitAsDouble?.toString(),
                    unitType = "Euro",
                    originalUnitType = "Euro",
                    expenditureLimit = limitAsDouble?.toString()
                )

                // If mobile is null, newMobileVo is null. If premiumService is null, the copy
                // keeps it null, so newPremiumServiceLimit is not attached.
                val newMobileVo = usage.mobile?.copy(
                    premiumService = usage.mobile.premiumService?.copy(
                        limit = newPremiumServiceLimit
                    )
                )
                usage.copy(mobile = newMobileVo)
            }

            UsageLimitType.OUT_OF_BUNDLE -> {
                val outOfBundleLimit = usage.mobile?.outOfBundle?.limit
                // Mirrors the premium-service branch: same value rule and the same fresh-Euro
                // default.
                val newOutOfBundleLimit = outOfBundleLimit?.copy(
                    enabled = enabled,
                    value = (limitAsDouble ?: outOfBundleLimit.value)?.toString()
                ) ?: LimitsVo(
                    enabled = enabled,
                    value = limitAsDouble?.toString(),
                    unitType = "Euro",
                    originalUnitType = "Euro",
                    expenditureLimit = limitAsDouble?.toString()
                )

                // A null outOfBundle entry stays null, so the new limit is only carried when that
                // entry already exists.
                val newMobileVo = usage.mobile?.copy(
                    outOfBundle = usage.mobile.outOfBundle?.copy(limit = newOutOfBundleLimit)
                )
                usage.copy(mobile = newMobileVo)
            }
        }

        // The request body is rebuilt from only dtv and the patched mobile part.
        val limitsVo = ProductUsageLimitVo(newUsageVo.dtv, newUsageVo.mobile)

        usageRepository.updateUsageLimits(msisdn, limitsVo, type)

        // Clearing after the update stops later cache-based reads from serving the pre-update
        // limits.
        usageRepository.clearAllCachedUsageData(msisdn)

        emit(Unit)
    }.onStart() {
        userRepository.activeUser!!.hasPermissionOrThrow(Permission.BUDGET_CAPPING_UPDATE)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * A missing branch or a null flag counts as disabled.
     */
    private fun ProductUsageLimitVo.isOutOfBundleLimitEnabled() = mobile?.outOfBundle?.limit?.enabled ?: false
    private fun ProductUsageLimitVo.isPremiumServiceLimitEnabled() = mobile?.premiumService?.limit?.enabled ?: false

    // Eligible whenever the limit reports an enabled flag at all
    private fun ProductUsageLimitVo.isEligibleForOutOfBundleLimit() = mobile?.outOfBundle?.limit?.enabled?.let {
        true
    } ?: false

    /**
     * With enabled = false the result is still true; only a missing limit or a null flag gives
     * false.
     */
    private fun ProductUsageLimitVo.isEligibleForPremiumServiceLimit() = mobile?.premiumService?.limit?.enabled?.let {
        true
    } ?: false

}

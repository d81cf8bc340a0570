/*
 * Works out how much data the data jump offer would grant. It returns null when the feature flag
 * is off, when no current plan is found, or when the usage holds no data jump amount for that
 * plan. Otherwise it copies that usage's total and unit into the result.
 */
package co.selrania.base.domain.usecases.usage

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.usage.DataJumpExperienceAmount
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.domain.dataproviders.getDataJumpUsageForMonetaryPlanRate
import co.selrania.base.domain.usecases.plan.GetCurrentPlanUseCase
import co.selrania.base.featureflag.RemoteFeatureFlag

class GetDataJumpAmountUseCase(
    private val usageRepo: UsageRepository,
    private val featureFlagsRepo: FeatureFlagsRepository,
    private val getCurrentPlanUseCase: GetCurrentPlanUseCase,
) {

    suspend fun execute(policy: FetchPolicy): DataJumpExperienceAmount? {
        if (!featureFlagsRepo.isEnabled(RemoteFeatureFlag.DataJumpExperience)) return null

        // Usage is fetched before the plan, so it is loaded even when the plan lookup later
        // returns null; both calls use the same fetch policy.
        val data = usageRepo.getUsage(policy = policy)

        val plan = getCurrentPlanUseCase.execute(policy) ?: return null

        val usage = data.getDataJumpUsageForMonetaryPlanRate(plan) ?: return null

        return DataJumpExperienceAmount(
            amount = usage.total,
            unit = usage.unit,
        )
    }
}

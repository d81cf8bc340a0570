/*
 * Decides whether the data jump experience should be shown. It returns false when the flag is off,
 * or when a stored next-cycle moment has not yet been reached. It also returns false when the
 * carryover or included monetary start value is missing. Otherwise it expresses carryover as a
 * percentage of included and checks that the result lies within the remote config bounds.
 */
package co.selrania.base.domain.usecases.usage

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.featureflag.RemoteFeatureFlag

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ShowDataJumpExperienceUseCase(
    private val usage: UsageRepository,
    private val featureFlagsRepo: FeatureFlagsRepository,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    @Throws(Exception::class)
    suspend fun execute(policy: FetchPolicy = FetchPolicy.normal) : Boolean {
        if (!featureFlagsRepo.isEnabled(RemoteFeatureFlag.DataJumpExperience)) return false

        val nextBillingCycle = usage.getDataJumpNextBillingCycle()?.let {
            Instant.fromEpochMilliseconds(it)
        }
        val current = Clock.System.now()

        // A null stored moment means none has been saved, so the check goes on to the usage data.
        if (nextBillingCycle != null && nextBillingCycle >= current) return false

        val data = usage.getUsage(policy = policy)

        val carryoverUsage = data.carryOver?.monetary?.firstOrNull()?.progress?.start
        val maxUsage = data.included?.monetary?.firstOrNull()?.progress?.start

        if (carryoverUsage == null || maxUsage == null) {
            return false
        }

        // For example, carryover 10 with included 20 gives 50. The comparison below includes both
        // bounds, so 50 passes when the configured minimum or maximum is exactly 50.
        val usageInPercent = (carryoverUsage / maxUsage) * 100

        val minPercent = remoteConfigDataSource.getDouble(RemoteConfigKeys.DataJump.MinPercentage)
        val maxPercent = remoteConfigDataSource.getDouble(RemoteConfigKeys.DataJump.MaxPercentage)

        return minPercent <= usageInPercent && usageInPercent <= maxPercent
    }
}

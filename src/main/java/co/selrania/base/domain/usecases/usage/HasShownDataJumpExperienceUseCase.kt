package co.selrania.base.domain.usecases.usage

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.usage.DataJumpMissingNextBillingException
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.featureflag.RemoteFeatureFlag

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class HasShownDataJumpExperienceUseCase(
    private val usage: UsageRepository,
    private val featureFlagsRepo: FeatureFlagsRepository,
) {

    /**
     * Stores the moment from which the data jump experience may be shown again.
     * With [showNextMonth]=true that moment lies one month earlier than with false.
     */
    @Throws(DataJumpMissingNextBillingException::class, Exception::class)
    suspend fun execute(showNextMonth: Boolean = true) {
        if (!featureFlagsRepo.isEnabled(RemoteFeatureFlag.DataJumpExperience)) return

        val data = usage.getUsage(policy = FetchPolicy.critical)

        // Without an expiry date nothing is stored and the caller gets the exception.
        val nextBilling = data.expiryDate
            ?: throw DataJumpMissingNextBillingException

        val current = Clock.System.now()

        val nextBillingMillis = Instant.fromEpochMilliseconds(nextBilling)

        // Example: expiry 15 March, still ahead: true stores 15 March, false 15 April. Expiry
        // already passed: true stores now plus one month, false now plus two.
        val newNextBilling = if (nextBillingMillis < current) {
            // The billing date has already passed, so count from the current moment instead
            current.plusMonths(if (showNextMonth) 1 else 2)
        } else {
            nextBillingMillis.plusMonths(if (showNextMonth) 0 else 1)
        }

        usage.insertOrReplaceDataJumpNextBillingCycle(newNextBilling.toEpochMilliseconds())
    }
}

private fun Instant.plusMonths(value: Int): Instant {
    // Adds calendar months in the device's time zone, so the local time of day is kept rather than
    // adding a fixed duration.
    return plus(value, DateTimeUnit.MONTH, TimeZone.currentSystemDefault())
}

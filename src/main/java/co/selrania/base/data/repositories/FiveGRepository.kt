/*
 * Caches each number's 5G eligibility and records a pending activation, both in key-value storage
 * under per-msisdn keys. Once a pending activation is recorded, the next getEligibility call uses
 * the activation interval for its cache, so callers should record it before asking again.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.models.fiveg.FiveGActivation
import co.selrania.base.data.models.fiveg.FiveGActivationStatus
import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.data.models.fiveg.FiveGOption
import co.selrania.base.data.models.to04
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state of its own; any instance over the same storage sees the same cached values.
 */
class FiveGRepository(
    private val productApiDataSource: ProductApiDataSource,
    private val storage: IKeyValueStorage,
) {

    /**
     * The cached eligibility is kept for the eligibility interval, or for the activation interval
     * while an activation is pending.
     */
    fun getEligibility(
        fetchPolicy: FetchPolicy,
        msisdn: String,
        eligibilityCheckIntervalMillis: Long,
        activationCheckIntervalMillis: Long,
    ): Flow<FiveGEligibility> {
        // Read when getEligibility is called, not when its flow is collected, so a flow that is
        // already built keeps its interval.
        val pending = getCachedActivation(msisdn)?.status == FiveGActivationStatus.PENDING
        return flow {
            // The number is sent in to04 form; getOrThrow makes a failed call throw inside the
            // flow.
            emit(
                FiveGEligibility.from(
                    productApiDataSource.suspendGet5GEligibility(productIdentifier = msisdn.to04(), xsource = PAYMENTCHANNEL_MYBASEAPP)
                        .getOrThrow()
                )
            )
        }.applyCachePolicy(
            fetchPolicy,
            storage,
            StorageKey.FiveGEligibility(msisdn),
            FiveGEligibility.serializer(),
            expirationMillis = if (pending) activationCheckIntervalMillis else eligibilityCheckIntervalMillis,
        )
    }

    fun setPendingActivation(msisdn: String, option: FiveGOption) {
        // Stamps the activation with the current time through FiveGActivation.now.
        setCachedActivation(msisdn, FiveGActivation.now(FiveGActivationStatus.PENDING))
    }

    fun getCachedActivation(msisdn: String): FiveGActivation? =
        storage.getOrNull(StorageKey.FiveGActivation(msisdn), FiveGActivation.serializer(), true)

    fun setCachedActivation(msisdn: String, activation: FiveGActivation) {
        storage.insertOrReplace(StorageKey.FiveGActivation(msisdn), activation, FiveGActivation.serializer())
    }

    companion object {
        /**
         * The two prefixes keep eligibility and activation apart, and withMsisdn gives each number
         * its own entries.
         */
        private fun StorageKey.Companion.FiveGEligibility(msisdn: String) = withMsisdn("FiveGService.Eligibility", msisdn)
        private fun StorageKey.Companion.FiveGActivation(msisdn: String) = withMsisdn("FiveGService.Activation", msisdn)
    }
}

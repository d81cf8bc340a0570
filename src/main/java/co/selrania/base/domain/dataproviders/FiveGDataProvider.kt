/*
 * Provides 5G eligibility checks, option activation and activation-status tracking for the active
 * MSISDN as result flows on the client scope. Three of the four public flows check a permission of
 * the active user in onStart before their body runs. Activation creates and submits an options
 * order through the plan provider, then stores a pending activation. getActivationStatus later
 * resolves that pending state by re-running the eligibility check once its timestamp has expired
 * for the remote-configured interval, caches the outcome, and ackActivationStatus resets it to
 * NONE.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.fiveg.FiveGActivation
import co.selrania.base.data.models.fiveg.FiveGActivationStatus
import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.data.models.fiveg.FiveGOption
import co.selrania.base.data.models.fiveg.FiveGStatus
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.data.repositories.FiveGRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.storage.isExpired
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class FiveGDataProvider(
    private val app: MyBaseApp,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val fiveGRepository: FiveGRepository = app.repositories.fiveG,
    private val userRepository: UserRepository = app.repositories.user,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val planDataProvider: PlanDataProvider = app.dataProviders.plan,
) : IDataProvider {
    /**
     * Read from remote config on every access, so a changed value applies on the next call; both
     * intervals are passed into the repository's eligibility lookup.
     */
    val eligibilityCheckIntervalMillis: Long
        get() = remoteConfigDataSource.getLong(RemoteConfigKeys.Intervals.FiveGEligibilityCheck)

    val activationCheckIntervalMillis: Long
        get() = remoteConfigDataSource.getLong(RemoteConfigKeys.Intervals.FiveGActivationCheck)

    fun getEligibilityStatus(policyIfPossible: FetchPolicy = FetchPolicy.default): MyBaseFlow<FiveGEligibility> = flow {
        // Resolved inside the flow, so the MSISDN is looked up on each collection, not when the
        // flow is built.
        val msisdn = app.getActiveMsisdnOrThrow()
        emitAll(
            fiveGRepository.getEligibility(
                fetchPolicy = policyIfPossible,
                msisdn = msisdn,
                eligibilityCheckIntervalMillis = eligibilityCheckIntervalMillis,
                activationCheckIntervalMillis = activationCheckIntervalMillis,
            )
        )
    }.onStart {
        // onStart runs before the flow body, so the permission check happens before any MSISDN
        // lookup or repository call; the !! throws when there is no active user.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.FIVE_G_CHECK_ELIGIBILITY)
    }.toMyBaseResultFlow(coroutineScope)

    fun activate(option: FiveGOption): MyBaseFlow<Unit> = flow {
        // NONE is rejected with IllegalArgumentException before any order is created.
        require(option != FiveGOption.NONE)
        val msisdn = app.getActiveMsisdnOrThrow()
        // The order holds only this option's epc; the cast throws ClassCastException if the first
        // result is not ReviewOrderData.
        val reviewOrderData = planDataProvider.createOptionsOrder(listOf(option.epc), emptyList())
            .first()
            .getOrThrow() as ReviewOrderData
        // first() waits for the submission's first value, so the pending activation below is
        // stored only after the order submits without throwing.
        planDataProvider.submitOrder(orderId = reviewOrderData.id)
            .unwrap()
            .first()
        // This pending record is what getActivationStatus later re-checks.
        fiveGRepository.setPendingActivation(msisdn, option)
        emit(Unit)
    }.onStart {
        userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.FIVE_G_ACTIVATE)
    }.toMyBaseResultFlow(coroutineScope)

    fun getActivationStatus(): MyBaseFlow<FiveGActivation> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        val cachedActivation = fiveGRepository.getCachedActivation(msisdn)
        // No cached activation means none was started, so NONE is returned without calling
        // eligibility.
        if (cachedActivation == null) {
            emit(FiveGActivation.now(FiveGActivationStatus.NONE))
        } else if (cachedActivation.canPerformCheck()) {
            emitAll(
                getEligibilityStatus()
                    .unwrap()
                    .map { eligibility ->
                        // A still-pending eligibility keeps the cached activation
                        if (eligibility.status.isPending()) cachedActivation
                        else when(eligibility.status) {
                            // Any settled status other than ENABLED counts as FAILED; each mapped
                            // value is cached, and an error in the eligibility flow falls back to
                            // emitting the cached activation.
                            FiveGStatus.ENABLED -> FiveGActivation.now(FiveGActivationStatus.SUCCESS)
                            else -> FiveGActivation.now(FiveGActivationStatus.FAILED)
                        }
                    }
                    .onEach { fiveGRepository.setCachedActivation(msisdn, it) }
                    .catch { emit(cachedActivation) }
            )
        } else {
            // Either already settled or checked too recently, so the cached value is returned
            // unchanged.
            emit(cachedActivation)
        }
    }.onStart {
        userRepository.getActiveUser()!!.hasPermissionOrThrow(Permission.FIVE_G_CHECK_ELIGIBILITY)
    }.toMyBaseResultFlow(coroutineScope)

    fun ackActivationStatus(): MyBaseFlow<Unit> = flow<Unit> {
        // Resetting to NONE makes later getActivationStatus calls report NONE; unlike the other
        // flows, this one has no permission check.
        fiveGRepository.setCachedActivation(app.getActiveMsisdnOrThrow(), FiveGActivation.now(FiveGActivationStatus.NONE))
    }.toMyBaseResultFlow(coroutineScope)

    private fun FiveGActivation.canPerformCheck() =
        status == FiveGActivationStatus.PENDING && timestamp.isExpired(activationCheckIntervalMillis)
}

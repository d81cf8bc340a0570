/*
 * Polls the 5G activation status in a coroutine until it settles, then reports it once. executeIn
 * launches the loop, by default in the instance's own main-thread scope. Every pass writes the
 * status it read to activationProcessState before choosing to stop, wait or finish, so observers
 * also see the final status. onActivationEnded is reached only from that loop.
 */
package co.selrania.base.more.fiveg

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.General5gActivationResultDigitaldataEventEventinfoEventstatus
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.fiveg.FiveGActivation
import co.selrania.base.data.models.fiveg.FiveGActivationStatus
import co.selrania.base.domain.dataproviders.FiveGDataProvider
import co.selrania.base.model.Text
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Follows a 5G activation the user asked for: while it is pending, its status is checked again
 * every activation check interval; when it ends, the user is told whether 5G is on, the result is
 * tracked and acknowledged, so it is told once. Without the right to check eligibility it does
 * nothing.
 */
class FiveGActivationProgressUseCase(
    private val fiveGDataProvider: FiveGDataProvider,
    private val alertManager: AlertManager,
    private val userPermissionChecker: UserPermissionChecker,
    private val analytics: MyBaseAnalytics,
) {
    /**
     * SupervisorJob keeps one failed job from cancelling this scope, so later executeIn calls can
     * still launch in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Being a StateFlow, it skips a value equal to the current one, so repeated equal readings do
     * not re-emit to collectors.
     */
    private val _activationProcessState = MutableStateFlow<FiveGActivation?>(null)

    /** The last status read; null until the first check. */
    val activationProcessState: Flow<FiveGActivation?> = _activationProcessState

    /**
     * Each call launches a separate job; cancelling the returned Job stops the polling.
     */
    fun executeIn(scope: CoroutineScope = this.scope): Job = scope.launch {
        // The permission is checked once, before the first read, not on every pass.
        if (!userPermissionChecker.hasPermissions(Permission.FIVE_G_CHECK_ELIGIBILITY)) return@launch
        try {
            while (true) {
                // Only the first emission is taken per pass. An exception from the read leaves the
                // loop through the generic catch, which logs it and ends polling.
                val activation = fiveGDataProvider.getActivationStatus().unwrap().first()
                _activationProcessState.value = activation
                when (activation.status) {
                    FiveGActivationStatus.NONE -> return@launch
                    FiveGActivationStatus.PENDING ->
                        delay(fiveGDataProvider.activationCheckIntervalMillis.coerceAtLeast(MIN_CHECK_INTERVAL_MILLIS))
                    FiveGActivationStatus.SUCCESS, FiveGActivationStatus.FAILED -> {
                        onActivationEnded(activation.status == FiveGActivationStatus.SUCCESS)
                        return@launch
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job really stops it instead of being logged as an
            // error.
            throw e
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    private suspend fun onActivationEnded(isActivated: Boolean) {
        alertManager.postBottomAlert(
            if (isActivated) AlertModel(
                title = Text.fromStringRes(R.string.more_5g_activation_success_title),
                body = Text.fromStringRes(R.string.more_5g_activation_success_body),
                type = AlertType.SUCCESS
            ) else AlertModel(
                title = Text.fromStringRes(R.string.more_5g_activation_failed_title),
                body = Text.fromStringRes(R.string.more_5g_activation_failed_body),
                type = AlertType.ERROR
            )
        )
        analytics.trackGeneral5gActivationResult(
            if (isActivated) General5gActivationResultDigitaldataEventEventinfoEventstatus.FIVEG_ACTIVATED
            else General5gActivationResultDigitaldataEventEventinfoEventstatus.FIVEG_ACTIVATION_FAILED
        )
        // Acknowledging comes last, after the alert and the tracking. collect {} waits for the
        // flow to finish and ignores its values; if it throws, executeIn's catch logs it.
        fiveGDataProvider.ackActivationStatus().unwrap().collect {}
    }

    private companion object {
        // A remote interval of 0 would check without pause
        const val MIN_CHECK_INTERVAL_MILLIS = 10_000L
    }
}

/*
 * Builds the state of the More menu screen by merging up to four asynchronous sources into one
 * StateFlow: the active mobile line, the available lines, 5G eligibility and whether an optional
 * app update exists. refreshMoreMenu picks, per permission, either a provider flow or a fixed
 * fallback, combines them, and then publishes Loading, a Success for every combined emission, or
 * Error if anything escapes. logOut only delegates to the sign-out use case.
 */
package co.selrania.base.more.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.fiveg.FiveGStatus
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.domain.dataproviders.FiveGDataProvider
import co.selrania.base.domain.dataproviders.MobileLineDataProvider
import co.selrania.base.login.usecase.SignOutAppUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MoreViewModel(
    private val mobileLineDataProvider: MobileLineDataProvider,
    private val userPermissionChecker: UserPermissionChecker,
    private val fiveGDataProvider: FiveGDataProvider,
    private val appUpdateManager: MyBaseAppUpdateManager,
    private val signOutAppUseCase: SignOutAppUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so observers see Loading even before the first refresh.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    /**
     * Each call launches a new collection in viewModelScope, and earlier ones keep running until
     * the scope ends.
     */
    fun refreshMoreMenu() {
        val activeLineResult =
            if (userPermissionChecker.hasPermissions(Permission.MOBILE_LINE_SWITCH)) {
                mobileLineDataProvider.getActiveLine()
            } else {
                // flowOf(null) still emits once, which lets combine proceed; without the
                // permission both line fields end up null.
                flowOf(null)
            }

        val availableLinesResult =
            if (userPermissionChecker.hasPermissions(Permission.MOBILE_LINE_SWITCH)) {
                mobileLineDataProvider.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK)
            } else {
                flowOf(null)
            }

        val fiveGStatusFlow =
            if (userPermissionChecker.hasPermissions(Permission.FIVE_G_CHECK_ELIGIBILITY)) {
                // Catching here, before combine, keeps a 5G failure away from the outer catch, so
                // it never turns the whole screen into Error.
                fiveGDataProvider.getEligibilityStatus().unwrap().map { it.status }.catch {
                    ExceptionLogger.logException(it)
                    // if something goes wrong, we assume that the user is not eligible.
                    emit(FiveGStatus.NOT_ELIGIBLE)
                }
            } else {
                flowOf(FiveGStatus.NOT_ELIGIBLE)
            }

        // combine emits only after each of the four flows has emitted once; later emissions from
        // any source re-emit with the latest values of the others. Any status other than
        // NOT_ELIGIBLE counts as eligible.
        combine(
            activeLineResult,
            availableLinesResult,
            fiveGStatusFlow,
            flow { emit(appUpdateManager.isOptionalAppUpdateAvailable()) }
        ) { activeLine, availableLines, fiveGStatus, appUpdateAvailable ->
            CombinedResults(
                activeLine?.getOrNull(),
                availableLines?.getOrNull(),
                fiveGStatus != FiveGStatus.NOT_ELIGIBLE,
                appUpdateAvailable
            )
        }.onStart {
            _state.value = State.Loading
        }.onEach { (activeLine, availableLines, isEligibleForFiveG, isAppUpdateAvailable) ->
            _state.value = State.Success(activeLine, availableLines, isEligibleForFiveG, isAppUpdateAvailable)
        }.catch {
            // After this catch the flow completes, so the state stays Error until refreshMoreMenu
            // is called again.
            _state.value = State.Error(ErrorMessage.generic)
            ExceptionLogger.logException(it)
        }.launchIn(viewModelScope)
    }

    suspend fun logOut(): ErrorMessage? = this.signOutAppUseCase.execute()

    sealed class State {
        class Success(
            val activeLine: MobileLine?,
            val availableLines: List<MobileLine>?,
            val isEligibleForFiveG: Boolean = false,
            val isAppUpdateAvailable: Boolean = false
        ) : State()

        class Error(val message: ErrorMessage) : State()
        object Loading : State()
    }

    /**
     * The onEach destructuring reads these fields by position, so reordering them would silently
     * swap the two booleans.
     */
    private data class CombinedResults(
        val activeLine: MobileLine?,
        val availableLines: List<MobileLine>?,
        val isEligibleForFiveG: Boolean = false,
        val isAppUpdateAvailable: Boolean = false
    )

    companion object {
        private const val TAG = "MoreViewModel"
    }
}

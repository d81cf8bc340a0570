/*
 * Turns the fddData flow from FddManager into one Compose-observable GenericState for the live
 * overlay. The state starts as Loading and only changes once fetch collects the flow in
 * viewModelScope and replaces it on each emission. markAsSeen only forwards to the manager and
 * leaves the state untouched.
 */
package co.selrania.base.freedataday.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.freedataday.FddOvelayType
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.freedataday.FddManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FddLiveViewModel(
    private val fddManager: FddManager,
    private val userRepo: UserRepository
) : ViewModel() {

    /**
     * Backed by Compose state, so composables that read state recompose whenever setState swaps
     * the value.
     */
    private val stateHolder = mutableStateOf<GenericState<FddLiveState>>(GenericState.Loading())
    val state: GenericState<FddLiveState>
        get() = stateHolder.value

    fun fetch(shouldAskConsentForFDDReminder: Boolean) {
        fddManager.fddData
            .onEach { fddData ->
                setState(
                    if (fddData.overlayType != FddOvelayType.LiveOverlay) {
                        GenericState.Error(ErrorMessage.generic) {
                            fetch(shouldAskConsentForFDDReminder)
                        }
                    } else {
                        GenericState.Success(
                            FddLiveState(
                                userRepo.primaryUser?.firstName,
                                fddData.overlayBackgroundImageUrl,
                                shouldAskConsentForFDDReminder
                            )
                        )
                    }
                )
            }
            .catch {
                ExceptionLogger.logException(it)
                setState(
                    GenericState.Error(ErrorMessage.generic) {
                        fetch(shouldAskConsentForFDDReminder)
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    fun markAsSeen() {
        fddManager.setOverlaySeen(FddOvelayType.LiveOverlay)
    }

    private fun setState(state: GenericState<FddLiveState>) {
        stateHolder.value = state
    }
}

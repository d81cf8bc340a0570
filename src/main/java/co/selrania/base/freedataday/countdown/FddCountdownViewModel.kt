/*
 * Turns the manager's free data day stream into a screen state flow. Each emission becomes Success
 * with the start time and consent flag when the overlay type is Countdown; otherwise it becomes an
 * Error whose retry calls fetch again with the same flag. The state starts as Loading, and
 * markAsSeen tells the manager the countdown overlay was shown.
 */
package co.selrania.base.freedataday.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.freedataday.FddOvelayType
import co.selrania.base.freedataday.FddManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class FddCountdownViewModel(
    private val fddManager: FddManager,
) : ViewModel() {

    private val _viewState: MutableStateFlow<GenericState<FddCountdownState>> by lazy { MutableStateFlow(GenericState.Loading()) }

    val viewState: Flow<GenericState<FddCountdownState>> by lazy { _viewState }

    fun fetch(shouldAskConsentForFDDReminder: Boolean) {
        fddManager
            .fddData
            .onEach { data ->
                _viewState.value = if (data.overlayType != FddOvelayType.Countdown) {
                    GenericState.Error(message = ErrorMessage.generic) { fetch(shouldAskConsentForFDDReminder) }
                } else {
                    GenericState.Success(value = FddCountdownState(data.freeDataDayStart, shouldAskConsentForFDDReminder))
                }
            }
            .catch { t ->
                ExceptionLogger.logException(t)
                // A stream failure is logged and shown with the same retry as a wrong overlay
                // type; catch also sees exceptions thrown in the onEach step above it.
                _viewState.value = GenericState.Error(message = ErrorMessage.generic) { fetch(shouldAskConsentForFDDReminder) }
            }
            .launchIn(viewModelScope)
    }

    fun markAsSeen() {
        fddManager.setOverlaySeen(FddOvelayType.Countdown)
    }
}

/*
 * Loads the SIM cards whose activation is in progress and exposes them to the UI as one observable
 * state: Loading when collection starts, Success with each emitted list, or Error with a retry.
 */
package co.selrania.base.mobileonboarding.activation.selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.data.models.customer.SimCard
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SimSelectionViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Compose-observable, so the screen recomposes on each change; only this class assigns it.
     */
    var pendingSimCards: GenericState<List<SimCard>> by mutableStateOf(GenericState.Idle())
        private set

    init {
        fetchPendingSimCards()
    }

    fun fetchPendingSimCards() {
        userRepository.getSimCards(status = SimCard.Status.ActivationInProgress)
            .unwrap()
            .onStart {
                pendingSimCards = GenericState.Loading()
            }.onEach {
                pendingSimCards = GenericState.Success(it)
            }.catch {
                ExceptionLogger.logException(it)
                // The retry callback refers back to this method, so a retry starts a new
                // collection that passes through Loading again.
                pendingSimCards = GenericState.Error(
                    message = ErrorMessage.generic,
                    onRetry = ::fetchPendingSimCards
                )
            }
            .launchIn(viewModelScope)
    }
}

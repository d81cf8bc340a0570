/*
 * Loads the customer's SIM cards into a state flow and lets the user block or unblock the shown
 * card. Refreshes show Loading only before the first Success and keep old data on later failures.
 * The public state merges in a separate block-loading flag, carried only by Success.
 */
package co.selrania.base.more.siminfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SimInfoViewModel(private val repo: UserRepository) : ViewModel() {

    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    private val _isBlockSimLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val state = _state
        .combine(_isBlockSimLoading) { state, isBlockSimLoading ->
            if (state !is State.Success) return@combine state
            return@combine state.copy(isBlockSimLoading = isBlockSimLoading)
        }


    /**
     * Each call launches a new collection in viewModelScope and returns its Job.
     */
    fun refreshSimDetails() = repo.getSimDetails().unwrap()
        .onStart { if (_state.value !is State.Success) _state.value = State.Loading }
        .onEach { simCards ->

            val activationInProgressSimCard = simCards
                .filterIsInstance<SimCard.ESim>()
                .find { it.isActivationInProgress && !it.qrCodeValue.isNullOrBlank() && !it.pinCode.isNullOrBlank() && !it.pukCode.isNullOrBlank() }

            // If only the activating eSIM exists, first() below shows it; an empty list makes
            // first() throw, and catch turns that into Error.
            val activeSimCard = simCards.firstOrNull { it != activationInProgressSimCard }

            _state.value =
                State.Success(simCard = activeSimCard ?: simCards.first(), activationInProgressSimCard)
        }
        .catch {
            ExceptionLogger.logException(it)
            // After data has been shown, a failed refresh is only logged.
            if (_state.value !is State.Success) {
                _state.value = State.Error(ErrorMessage.generic)
            }
        }
        .launchIn(viewModelScope)


    suspend fun onBlockUnblockSimClick(): ErrorMessage? {
        _isBlockSimLoading.value = true

        // Only valid after a Success; otherwise check throws IllegalStateException.
        check(_state.value is State.Success)

        val oldState = (_state.value as State.Success)
        val oldSimCard = oldState.simCard
        try {
            // Suspends until the repository flow emits once, passing the card's current isActive.
            repo.blockOrUnblockSim(oldSimCard.isActive).unwrap().first()

            _state.value = oldState.copy(
                simCard = oldSimCard.copy(
                    status = when (oldSimCard.isActive) {
                        true -> SimCard.Status.SimCardLost
                        false -> SimCard.Status.Active
                    }
                )
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            _isBlockSimLoading.value = false
            return ErrorMessage.generic
        }

        _isBlockSimLoading.value = false
        return null
    }


    sealed class State {
        object Loading : State()

        data class Success(
            val simCard: SimCard,
            val eSimActivationInProgress: SimCard.ESim?,
            val isBlockSimLoading: Boolean = false
        ) : State()

        class Error(val message: ErrorMessage) : State()
    }
}

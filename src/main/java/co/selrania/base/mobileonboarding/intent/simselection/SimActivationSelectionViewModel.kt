/*
 * Loads the SIM cards pending activation as soon as the view model is created and exposes the
 * result as Compose state, which goes from Idle to Loading and then to Success or Error. A failed
 * load logs the exception and puts the load function itself into the error state.
 */
package co.selrania.base.mobileonboarding.intent.simselection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.domain.usecases.simActivation.GetPendingSimsForActivationUseCase
import kotlinx.coroutines.launch

internal class SimActivationSelectionViewModel(
    private val useCase: GetPendingSimsForActivationUseCase
) : ViewModel() {

    var pendingSimCards by mutableStateOf<GenericState<List<SimCard>>>(GenericState.Idle())
        private set

    init {
        fetchPendingSimCards()
    }

    fun fetchPendingSimCards() {
        viewModelScope.launch {
            try {
                pendingSimCards = GenericState.Loading()
                val pendingSims = useCase.execute()
                pendingSimCards = GenericState.Success(pendingSims)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // Passing this method as the error callback means a retry reruns the whole load,
                // setting Loading again before calling the use case.
                pendingSimCards = GenericState.Error(ErrorMessage.generic, ::fetchPendingSimCards)
            }
        }
    }
}

package co.selrania.base.support.overview

import androidx.lifecycle.ViewModel
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.support.SupportMethods
import co.selrania.base.data.repositories.SupportRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Default ViewModel for the SupportScreen.
 */
class SupportViewModel(
    private val repo: SupportRepository,
): ViewModel() {
    /**
     * Helper object to hold and expose the sealed [State].
     */
    private val _state = MutableStateFlow<State?>(null)

    /**
     * State object we can use to further decouple the UI from the state holder.
     */
    val state: StateFlow<State?> = _state

    /**
     * Fills state during construction, so it is null only until this init runs.
     */
    init {
        refreshSupportMethods()
    }

    /**
     * Will fetch the support methods and update the [state] accordingly.
     */
    fun refreshSupportMethods() {
        // Calls the repository on the caller's thread, including the first call from init.
        _state.value = State.Success(repo.getSupportMethods())
    }

    /**
     * Sealed class to handle the different states of the view model, so we can adjust the UI
     * according to these states.
     */
    sealed class State {
        object Loading : State()
        class Success(val value: SupportMethods): State()
        class Error(val message: ErrorMessage): State()
    }
}

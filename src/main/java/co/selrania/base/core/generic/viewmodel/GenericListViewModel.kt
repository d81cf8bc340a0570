package co.selrania.base.core.generic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * ViewModel for a generic usecase. Takes care of loading, exception errors, cancellation and
 * success of the flow.
 */
abstract class GenericListViewModel<DataType> : ViewModel() {

    abstract fun fetch(): Flow<DataType>

    open val initialState: GenericState<DataType> by lazy {
        GenericState.Idle()
    }
    /**
     * Lazy so the overridable initialState is read on first use, after a subclass has set up its
     * override, not during base construction.
     */
    private val _viewState by lazy { MutableStateFlow(initialState) }

    /**
     * Api exposer for the state of this usecase
     */
    val viewState by lazy {
        // Exposed as a read-only Flow, so views observe state but cannot set it.
        _viewState as Flow<GenericState<DataType>>
    }

    /**
     * Action exposer to start the usecase
     */
    fun refresh() {
        // Declared before assignment so the onStop lambda can read the job when stop is called,
        // not when the lambda is created.
        var job: Job? = null

        job = fetch()
            .onStart {
                // setting loading
                _viewState.value = GenericState.Loading(
                    onStop = {
                        if (job?.isActive == true) {
                            job?.cancel()
                            _viewState.value = GenericState.Idle()
                        }
                    }
                )
            }
            .onEach {
                // setting success data
                _viewState.value = GenericState.Success(value = it)
            }
            .catch { ex ->
                // setting general error
                _viewState.value = GenericState.Error(
                    message = ErrorMessage.generic,
                    onRetry = { refresh() }
                )

                // The Error state is set before logging, so the view shows it first.
                ExceptionLogger.logException(ex)
            }
            .launchIn(viewModelScope)
    }
}

/*
 * Holds the screen state for viewing and changing the out-of-bundle usage limit. Creating the
 * model loads checkup data through the use case into state, which moves from Loading to Success or
 * to an Error whose retry runs the load again. Changing the limit goes through the usage-limits
 * provider, and its progress is tracked separately in updateLimitState. The two states never
 * affect each other.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.domain.usecases.budgetcapping.GetOutOfBundleCheckupDataUseCase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class OutOfBundleCheckUpViewModel(
    private val getOutOfBundleCheckupDataUseCase: GetOutOfBundleCheckupDataUseCase,
    private val usageLimitsDataProvider: UsageLimitsDataProvider,
) : ViewModel() {
    var state by mutableStateOf<GenericState<OutOfBundleCheckupData>>(GenericState.Loading())

    /**
     * Stays Idle until the first update call, and on success holds the limit that was sent.
     */
    var updateLimitState by mutableStateOf<GenericState<Int?>>(GenericState.Idle())

    init {
        refreshOutOfBundleLimit()
    }

    fun refreshOutOfBundleLimit() {
        viewModelScope.launch {
            // Resetting to Loading here means a retry from the Error state shows loading again,
            // because onRetry calls this same method.
            state = GenericState.Loading()

            state = try {
                val currentLimit = getOutOfBundleCheckupDataUseCase.execute()
                GenericState.Success(currentLimit)
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)

                GenericState.Error(
                    message = ErrorMessage.generic,
                    onRetry = ::refreshOutOfBundleLimit,
                )
            }
        }
    }

    fun updateOutOfBundleLimit(limit: Int?) {
        // A null limit sends enabled = false, which turns the limit off, while 50 sends enabled =
        // true with limit 50. If the flow completes without emitting, updateLimitState stays
        // Loading.
        usageLimitsDataProvider.updateUsageLimits(
            type = UsageLimitType.OUT_OF_BUNDLE,
            enabled = limit != null,
            limit = limit,
        ).unwrap()
            .onStart { updateLimitState = GenericState.Loading() }
            .onEach { updateLimitState = GenericState.Success(limit) }
            .catch { throwable ->
                updateLimitState = GenericState.Error(ErrorMessage.generic)
                // Unlike a failed load, this error state offers no retry, so the caller must call
                // the update again.
                ExceptionLogger.logException(throwable)
            }
            .launchIn(viewModelScope)
    }
}

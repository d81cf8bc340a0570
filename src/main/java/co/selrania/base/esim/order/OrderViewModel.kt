/*
 * Runs an eSIM swap order for a phone number and exposes its progress as Compose-observable state.
 * Each call launches a coroutine that sets Loading, submits a swap order, then polls SIM details
 * and maps them into activation data for Success. Any exception that escapes either step is logged
 * and becomes Error.
 */
package co.selrania.base.esim.order

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.InflightOrderException
import co.selrania.base.domain.usecases.simActivation.PollSimDetailsForActivationDataUseCase
import co.selrania.base.domain.usecases.simOrder.CreateAndSubmitESimOrderUseCase
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import kotlinx.coroutines.launch

class OrderViewModel(
    private val createAndSubmitOrderUseCase: CreateAndSubmitESimOrderUseCase,
    private val pollSimDetailsUseCase: PollSimDetailsForActivationDataUseCase,
) : ViewModel() {

    /**
     * Assignments trigger recomposition in Compose readers, and the private setter limits writes
     * to this class.
     */
    var orderCreationState: OrderState by mutableStateOf(OrderState.Idle)
        private set

    fun createAndSubmitSimSwapOrder(msisdn: String) {
        // Work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                orderCreationState = OrderState.Loading

                // An order already in flight or in an incompatible state is logged; polling still follows
                try {
                    createAndSubmitOrderUseCase.execute(
                        msisdn,
                        SimOrderType.Swap
                    )
                } catch (e: IncompatibleOrderItemStateException) {
                    ExceptionLogger.logException(e)
                } catch (e: InflightOrderException) {
                    ExceptionLogger.logException(e)
                }

                // Polling runs whether submission returned or threw one of the two logged
                // exceptions, and any other exception from execute jumps to the outer catch.
                val simDetails = pollSimDetailsUseCase.execute(
                    msisdn,
                    SimOrderType.Swap
                )

                val simSwapActivationData = ESimSwapActivationData.from(simDetails)
                orderCreationState = OrderState.Success(simSwapActivationData)

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                orderCreationState = OrderState.Error(e)
            }
        }
    }

    /**
     * Idle is the initial value only, since no assignment in this class returns to it.
     */
    sealed class OrderState {
        object Idle : OrderState()
        object Loading : OrderState()
        data class Success(val data: ESimSwapActivationData) : OrderState()
        data class Error(val exception: Exception) : OrderState()
    }
}

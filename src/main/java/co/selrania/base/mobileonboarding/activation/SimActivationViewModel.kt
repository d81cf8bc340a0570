package co.selrania.base.mobileonboarding.activation

import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.mobile.SimException
import co.selrania.base.model.Text
import kotlinx.coroutines.CancellationException

import androidx.lifecycle.ViewModel
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.domain.usecases.simActivation.ActivateSimUseCase
import io.ktor.client.statement.HttpResponse

class SimActivationViewModel(
    private val activateSimUseCase: ActivateSimUseCase
) : ViewModel() {
    /**
     * Returns the use case's HttpResponse as is; any status check is left to the caller.
     */
    suspend fun activateSim(data: SimActivationRequestData): HttpResponse = activateSimUseCase.execute(data)

    /**
     * Activates the SIM and tells how it ended. A failed activation of a number to keep is a
     * port-in failure; a SIM the server refuses is a failed prepaid activation with its reason.
     */
    suspend fun startSimActivationPolling(
        poolingData: SimActivationRequestData,
        orderNumber: String,
        activationRequestData: SimActivationRequestData,
    ): SimActivationFlow = try {
        activateSim(activationRequestData)
        SimActivationFlow.Finish
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ExceptionLogger.logException(e)
        when {
            activationRequestData.portInType != null -> SimActivationFlow.Failure.PortIn
            e is SimException -> SimActivationFlow.Failure.PrepaidActivation(
                Text.fromStringRes(R.string.mobileonboarding_activationinput_error_simvalidationfailed_body)
            )
            else -> SimActivationFlow.Failure.Unknown
        }
    }
}

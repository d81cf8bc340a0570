package co.selrania.base.mobileonboarding.activation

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
}

/*
 * Passes SIM activation request data to the activation repository and returns its raw Ktor HTTP
 * response.
 */
package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.data.models.mobile.SimValidationException
import co.selrania.base.data.repositories.SimActivationRepository
import io.ktor.client.statement.HttpResponse

class ActivateSimUseCase(
    private val simActivationRepo: SimActivationRepository
) {
    /**
     * The annotation declares the two validation exceptions for Java callers; the response status
     * is not checked here, so callers must inspect it.
     */
    @Throws(SimValidationException::class, InvalidSimNumberException::class)
    suspend fun execute(data: SimActivationRequestData): HttpResponse {
        return simActivationRepo.activateSim(data)
    }
}

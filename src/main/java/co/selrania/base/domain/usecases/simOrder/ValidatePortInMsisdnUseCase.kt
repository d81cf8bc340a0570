/*
 * Checks whether a number can be ported in, either on its own or for an existing order. Both
 * overloads turn InvalidPortInMsisdnException into false, and let any other exception propagate.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.repositories.SimOrderRepository

class ValidatePortInMsisdnUseCase(private val simOrderRepo: SimOrderRepository) {
    @Throws(IllegalArgumentException::class, Exception::class)
    suspend fun execute(portInMsisdn: String): Boolean {
        require(portInMsisdn.isNotBlank())
        return try {
            val response = simOrderRepo.validatePortInMsisdn(
                portInMsisdn
            )
            // The eligible flag from the response decides the result, so a valid response can
            // still give false.
            return response.eligible
        } catch (exception: InvalidPortInMsisdnException) {
            false
        }
    }

    @Throws(IllegalArgumentException::class, Exception::class)
    suspend fun execute(orderId: String, portInMsisdn: String): Boolean {
        require(orderId.isNotBlank())
        require(portInMsisdn.isNotBlank())
        return try {
            simOrderRepo.validatePortInMsisdn(orderId, portInMsisdn)
            // The repository result is ignored: true means only that the call finished without
            // throwing.
            return true
        } catch (exception: InvalidPortInMsisdnException) {
            false
        }
    }
}

package co.selrania.base.domain.usecases.onfido

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateRequestData
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateResponseData
import co.selrania.base.data.repositories.OnfidoRepository

/**
 * Creates a new customer,
 * Arguments: [applicantId] user id of onfido,
 * [data] customer data with name, lastname, dateofbirth and other optional fields.
 */
class CreateOnfidoCustomerUseCase(
    private val onfidoRepository: OnfidoRepository,
    private val language: Language
) {
    suspend fun execute(applicantId: String, data: OnfidoCustomerCreateRequestData): OnfidoCustomerCreateResponseData {
        // No message is given, so a blank id throws IllegalArgumentException with the default
        // "Failed requirement." text.
        require(applicantId.isNotBlank())

        // Data is passed through without checks here; language comes from the constructor.
        return onfidoRepository.createCustomer(applicantId, language, data)
    }
}

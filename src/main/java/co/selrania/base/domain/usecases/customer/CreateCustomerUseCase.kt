/*
 * Creates a customer by forwarding the distribution channel, the request data and the language
 * captured at construction to the customer repository. The repository's CustomerVo is returned
 * unchanged. This class adds no checks of its own, so every failure a caller must handle comes out
 * of that single repository call. Because the language is fixed when the instance is built, a
 * fresh instance picks up a changed app language.
 */
package co.selrania.base.domain.usecases.customer

import co.selrania.base.data.models.customer.BirthYearMismatchException
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidCardIdNumberException
import co.selrania.base.data.models.customer.InvalidCustomerCategoryException
import co.selrania.base.data.models.customer.InvalidEmailException
import co.selrania.base.data.models.customer.InvalidNationalRegistryNumberException
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.MissingMandatoryCustomerParametersException
import co.selrania.base.data.models.customer.NationalRegistryNumberFormatException
import co.selrania.base.data.models.customer.NationalRegistryNumberLengthException
import co.selrania.base.data.models.customer.ProhibitedSplitBillingCustomerCreationException
import co.selrania.base.data.repositories.CustomerRepository
import java.util.concurrent.CancellationException

class CreateCustomerUseCase(
        private val customerRepo: CustomerRepository,
        private val language: Language
) {
    @Throws(
            MissingMandatoryCustomerParametersException::class,
            NationalRegistryNumberLengthException::class,
            NationalRegistryNumberFormatException::class,
            InvalidNationalRegistryNumberException::class,
            InvalidEmailException::class,
            InvalidCardIdNumberException::class,
            BirthYearMismatchException::class,
            InvalidCustomerCategoryException::class,
            ProhibitedSplitBillingCustomerCreationException::class,
            CancellationException::class
    )
    /**
     * The body is a single repository call, so whatever that call throws, including cancellation
     * of the suspending call, reaches the caller directly.
     */
    suspend fun execute(
            distributionChannel: DistributionChannel,
            data: CustomerCreateRequestData
    ): CustomerVo =
            customerRepo.createCustomer(distributionChannel, language, data)
}

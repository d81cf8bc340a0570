/*
 * Looks up an existing customer through the repository, passing the same request data type that
 * creation uses, and converts the repository's result into CustomerSearchResponseData. The
 * language is fixed when the use case is built, so a caller that keeps an instance keeps that
 * language.
 */
package co.selrania.base.domain.usecases.customer

import co.selrania.base.data.models.customer.BirthYearMismatchException
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.customer.CustomerSearchResponseData
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidCardIdNumberException
import co.selrania.base.data.models.customer.InvalidCustomerCategoryException
import co.selrania.base.data.models.customer.InvalidEmailException
import co.selrania.base.data.models.customer.InvalidNationalRegistryNumberException
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.MissingMandatoryCustomerParametersException
import co.selrania.base.data.models.customer.NationalRegistryNumberFormatException
import co.selrania.base.data.models.customer.NationalRegistryNumberLengthException
import co.selrania.base.data.repositories.CustomerRepository

class SearchCustomerUseCase(
    private val customerRepo: CustomerRepository,
    private val language: Language
) {
    /**
     * This list matches the one on CreateCustomerUseCase.execute, minus
     * ProhibitedSplitBillingCustomerCreationException and CancellationException. It shapes only
     * the Java-visible signature and does not limit what the repository can throw.
     */
    @Throws(
        MissingMandatoryCustomerParametersException::class,
        NationalRegistryNumberLengthException::class,
        NationalRegistryNumberFormatException::class,
        InvalidNationalRegistryNumberException::class,
        InvalidEmailException::class,
        InvalidCardIdNumberException::class,
        BirthYearMismatchException::class,
        InvalidCustomerCategoryException::class
    )
    suspend fun execute(
        distributionChannel: DistributionChannel,
        data: CustomerCreateRequestData
    ): CustomerSearchResponseData =
        customerRepo.searchCustomer(distributionChannel, language, data).let {
            CustomerSearchResponseData.from(it)
        }
}

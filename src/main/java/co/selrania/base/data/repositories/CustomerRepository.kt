/*
 * Wraps the customer and business-entity data sources. Customer validation, search and creation
 * convert the request data to a CustomerVo in the given language and call the API. They then match
 * known error codes in the NetworkResult to typed exceptions before unwrapping the value with
 * getOrThrow. Business-entity lookup fetches the list once, keeps it on this instance, and ranks
 * matches against a query locally.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.NetworkResult
import co.selrania.base.data.datasources.BusinessEntityLookUpApiDataSource
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.models.customer.BirthYearMismatchException
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.customer.CustomerResponseData
import co.selrania.base.data.models.customer.CustomerValidateRequestData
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
import co.selrania.base.data.models.customer.toCustomerVo
import co.selrania.base.data.models.product.ProductBrand

class CustomerRepository(
    private val customerApiDataSource: CustomerApiDataSource,
    private val businessEntityLookUpApiDataSource: BusinessEntityLookUpApiDataSource,
) {

    /**
     * Pairs each API error code with the exception it is checked against through
     * throwIfErrorContains on a NetworkResult.
     */
    private object ErrorCodes {
        const val MissingMandatoryParameters = "OCAPI-ERR-ODCS400"
        const val NationalRegistryNumberLength = "OCAPI-ERR-ODCS113"
        const val NationalRegistryNumberFormat = "OCAPI-ERR-ODCS109"
        const val InvalidNationalRegistryNumber = "OCAPI-ERR-ODCS109"
        const val InvalidEmail = "OCAPI-ERR-ODCS111"
        const val InvalidCardIdNumber = "OCAPI-ERR-ODCS110"
        const val BirthYearMismatch = "OCAPI-ERR-ODCS126"
        const val ProhibitedSplitBillingCustomerCreation = "OCAPI-ERR-ODCS145"
        const val CustomerCategoryResidentialOrBusiness = "OCAPI-ERR-ODCS182"
    }

    /**
     * Only the customer-category code is mapped here; any other failure is left to getOrThrow.
     */
    suspend fun validateCustomer(
        language: Language,
        customer: CustomerValidateRequestData,
    ): CustomerResponseData {
        val result = customerApiDataSource
            .suspendValidateCustomerNavScore(customer.toCustomerVo(language))
        result.throwIfErrorContains(InvalidCustomerCategoryException, ErrorCodes.CustomerCategoryResidentialOrBusiness)
        return result.getOrThrow()
    }

    suspend fun searchCustomer(
        distributionChannel: DistributionChannel,
        language: Language,
        data: CustomerCreateRequestData
    ): CustomerVo {
        // The brand is fixed to BASE for every search, whatever distribution channel the caller
        // passes.
        val brand = ProductBrand.BASE.value
        val customer = data.toCustomerVo(language)
        return customerApiDataSource.suspendSearchCustomers(
            brand,
            customer,
            distributionChannel.value,
            true,
        ).also {
            // Error codes are checked on the raw result before getOrThrow, so known codes can map
            // to their own exception types ahead of the generic unwrap.
            checkCustomerExceptions(it)
        }.getOrThrow()
    }

    suspend fun createCustomer(
        distributionChannel: DistributionChannel,
        language: Language,
        data: CustomerCreateRequestData
    ): CustomerVo {
        val customer = data.toCustomerVo(language)
        return customerApiDataSource.suspendCreateCustomer(
            customerVo = customer,
            distributionchannel = distributionChannel.value,
        ).also {
            checkCustomerExceptions(it)
            // The split-billing code is checked only on create, after the checks shared with
            // search.
            it.throwIfErrorContains(ProhibitedSplitBillingCustomerCreationException, ErrorCodes.ProhibitedSplitBillingCustomerCreation)
        }.getOrThrow()
    }

    /**
     * Shared by search and create. The checks run in the listed order, so when a result carries
     * several known codes the earliest matching line is reached first.
     */
    private fun checkCustomerExceptions(networkResult: NetworkResult<CustomerVo>) {
        networkResult.throwIfErrorContains(MissingMandatoryCustomerParametersException, ErrorCodes.MissingMandatoryParameters)
        networkResult.throwIfErrorContains(NationalRegistryNumberLengthException, ErrorCodes.NationalRegistryNumberLength)
        networkResult.throwIfErrorContains(NationalRegistryNumberFormatException, ErrorCodes.NationalRegistryNumberFormat)
        networkResult.throwIfErrorContains(InvalidNationalRegistryNumberException, ErrorCodes.InvalidNationalRegistryNumber)
        networkResult.throwIfErrorContains(InvalidEmailException, ErrorCodes.InvalidEmail)
        networkResult.throwIfErrorContains(InvalidCardIdNumberException, ErrorCodes.InvalidCardIdNumber)
        networkResult.throwIfErrorContains(BirthYearMismatchException, ErrorCodes.BirthYearMismatch)
        networkResult.throwIfErrorContains(InvalidCustomerCategoryException, ErrorCodes.CustomerCategoryResidentialOrBusiness)
    }

    /**
     * Filled by the first successful searchBusinessEntity call and never cleared, so it lasts as
     * long as this repository instance.
     */
    private var businessEntities: List<BusinessEntity>? = null

    suspend fun searchBusinessEntity(
        query: String? = null,
        language: Language = Language.NL
    ): List<BusinessEntity> {
        // Only the first call's language is used; later calls with another language get the cached
        // list. If the fetch throws, the field stays null and the next call retries. first()
        // throws NoSuchElementException when the response list is empty.
        if (businessEntities == null) {
            businessEntities = businessEntityLookUpApiDataSource.suspendGetBusinessEntities(language)
                .getOrThrow()
                .first()
                .values
        }

        // A null or blank query returns the whole cached list in its fetched order.
        return if (query.isNullOrBlank()) {
            businessEntities ?: emptyList()
        } else {
            val exactMatch = mutableListOf<BusinessEntity>()
            val startsWith = mutableListOf<BusinessEntity>()
            val contains = mutableListOf<BusinessEntity>()
            businessEntities?.forEach { business ->
                when {
                    business.name.equals(query, ignoreCase = true) -> exactMatch.add(business)
                    business.name.startsWith(query, ignoreCase = true) -> startsWith.add(business)
                    business.name.contains(query, ignoreCase = true) -> contains.add(business)
                }
            }
            // Buckets are joined as exact, then prefix, then substring, each sorted by name in
            // case-sensitive String order. Example: query "bo" over Elbow, Bond, BO gives BO,
            // Bond, Elbow.
            exactMatch.sortedBy { it.name }
                .plus(startsWith.sortedBy { it.name })
                .plus(contains.sortedBy { it.name }.distinct())
        }
    }
}

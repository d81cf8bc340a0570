/*
 * Wraps the container's customer interactor for onboarding. Validation, search and creation each
 * call the interactor, turn known backend error codes in the returned NetworkResult into typed
 * exceptions, then unwrap the value with getOrThrow. Search and create share one ordered list of
 * code checks, and creation adds a split-billing check after it. Business entities come from the
 * catalog interactor, are cached on the instance after the first load, and are filtered by name in
 * memory.
 */
package co.selrania.base.mybase.mobileonboarding

import co.selrania.base.api.NetworkResult
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.mobileonboarding.exceptions.BirthYearMismatchException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidCardIdNumberException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidCustomerCategoryException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidEmailException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidNationalRegistryNumberException
import co.selrania.base.mybase.mobileonboarding.exceptions.MissingMandatoryCustomerParametersException
import co.selrania.base.mybase.mobileonboarding.exceptions.NationalRegistryNumberFormatException
import co.selrania.base.mybase.mobileonboarding.exceptions.NationalRegistryNumberLengthException
import co.selrania.base.mybase.mobileonboarding.exceptions.ProhibitedSplitBillingCustomerCreationException
import co.selrania.base.mybase.mobileonboarding.model.CustomerCreateRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerResponseData
import co.selrania.base.mybase.mobileonboarding.model.DistributionChannel
import co.selrania.base.mybase.mobileonboarding.model.toCustomerVo
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.CustomerVo

class CustomerService(private val container: ServiceContainer) {
    /**
     * Null until the first searchBusinessEntity call loads it; afterwards every query on this
     * instance reuses it.
     */
    private var businessEntities: List<BusinessEntity>? = null

    /**
     * Backend error codes matched against failed results; inside this class it shadows the
     * package-level ErrorCodes object.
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

    suspend fun validateCustomer(customerVo: CustomerRequestData): CustomerResponseData {
        // Only the residential-or-business category code is mapped here; any other failure is left
        // to getOrThrow.
        return container.customerInteractor.suspendValidateCustomerNavScore(customerVo).throwIfErrorContains(
            InvalidCustomerCategoryException,
            ErrorCodes.CustomerCategoryResidentialOrBusiness
        ).getOrThrow()
    }

    suspend fun searchCustomer(
        distributionChannel: DistributionChannel,
        data: CustomerCreateRequestData
    ): CustomerVo {
        // Searches under the BASE brand with includeAllUsers set. The code checks run on the raw
        // result inside also, so a matching code raises its typed exception before getOrThrow is
        // reached.
        return container.customerInteractor.suspendSearchCustomers(
            infoBrand = ProductBrand.BASE.value,
            customerVo = data.toCustomerVo(),
            distributionChannel = distributionChannel.value,
            includeAllUsers = true
        ).also { it.checkCustomerExceptions() }.getOrThrow()
    }

    suspend fun createCustomer(
        distributionChannel: DistributionChannel,
        data: CustomerCreateRequestData
    ): CustomerVo {
        // Runs the same code checks as search, then the split-billing code; each check sees the
        // raw result, and getOrThrow runs last.
        return container.customerInteractor.suspendCreateCustomer(
            customerVo = data.toCustomerVo(),
            distributionChannel = distributionChannel.value
        ).also { it.checkCustomerExceptions() }
            .throwIfErrorContains(
                ProhibitedSplitBillingCustomerCreationException,
                ErrorCodes.ProhibitedSplitBillingCustomerCreation
            )
            .getOrThrow()
    }

    /**
     * The checks run in this order, so once one throws, the later codes are not looked at. A code
     * added here covers both search and create.
     */
    private fun NetworkResult<CustomerVo>.checkCustomerExceptions() {
        throwIfErrorContains(
            MissingMandatoryCustomerParametersException,
            ErrorCodes.MissingMandatoryParameters
        )
        throwIfErrorContains(
            NationalRegistryNumberLengthException,
            ErrorCodes.NationalRegistryNumberLength
        )
        throwIfErrorContains(
            NationalRegistryNumberFormatException,
            ErrorCodes.NationalRegistryNumberFormat
        )
        throwIfErrorContains(
            InvalidNationalRegistryNumberException,
            ErrorCodes.InvalidNationalRegistryNumber
        )
        throwIfErrorContains(
            InvalidEmailException,
            ErrorCodes.InvalidEmail
        )
        throwIfErrorContains(
            InvalidCardIdNumberException,
            ErrorCodes.InvalidCardIdNumber
        )
        throwIfErrorContains(
            BirthYearMismatchException,
            ErrorCodes.BirthYearMismatch
        )
        throwIfErrorContains(
            InvalidCustomerCategoryException,
            ErrorCodes.CustomerCategoryResidentialOrBusiness
        )
    }

    /**
     * The list is loaded once per instance, using the language of the first call; later calls
     * reuse it whatever language they pass.
     */
    suspend fun searchBusinessEntity(query: String? = null, language: Language = Language.NL): List<BusinessEntity> {
        if (businessEntities == null) {
            // Takes the values of the first element of the catalog result; an empty result list
            // makes first() throw NoSuchElementException.
            businessEntities = container.catalogInteractor
                .suspendGetBusinessEntities(language)
                .getOrThrow()
                .first()
                .values
        }

        return when {
            // A null or blank query returns every cached entity in the order loaded, unsorted.
            query.isNullOrBlank() -> businessEntities.orEmpty()
            else -> {
                // Exact matches first, then prefix matches, then other matches, each sorted by name
                val equalsList = ArrayList<BusinessEntity>()
                val startsWithList = ArrayList<BusinessEntity>()
                val containsList = ArrayList<BusinessEntity>()
                // when stops at the first match, so each entity lands in one list at most, and
                // entities matching none are dropped. Example: query "bank" puts "Bank" in equals,
                // "Banking" in startsWith and "Central Bank" in contains.
                businessEntities.orEmpty().forEach {
                    when {
                        it.name.equals(query, true) -> equalsList.add(it)
                        it.name.startsWith(query, true) -> startsWithList.add(it)
                        it.name.contains(query, true) -> containsList.add(it)
                    }
                }
                // Each group is sorted by name with case-sensitive String ordering, then the
                // groups are joined in rank order.
                equalsList.sortedBy { it.name } + startsWithList.sortedBy { it.name } + containsList.sortedBy { it.name }.distinct()
            }
        }
    }
}

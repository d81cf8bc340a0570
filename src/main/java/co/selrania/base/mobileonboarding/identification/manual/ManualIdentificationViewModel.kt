/*
 * Collects the input from each manual identification step in Compose-observable state, then
 * validates the customer and exposes the result. Each setter stores one step's data. Several
 * setters first check the plan type and throw IllegalStateException when the step does not apply
 * to it. Call validate() only after every field that the plan type needs has been set. It builds a
 * residential or business request, calls the use case, and merges the response's navsScore and
 * encryptedData with the stored inputs into ManualIdentificationData. Any exception is logged and
 * becomes an Error state, including a NullPointerException from a missing field hit by !!.
 */
package co.selrania.base.mobileonboarding.identification.manual

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.data.models.customer.CompanyData
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.CustomerResponseData
import co.selrania.base.data.models.customer.CustomerValidateRequestData
import co.selrania.base.domain.usecases.customer.ValidateCustomerUseCase
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.GetDateOfBirthFromNrnUseCase
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfo
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfoWithAddress
import co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo.ManualIdentificationContactInfo
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ManualIdentificationViewModel(
    private val planType: MOPlanType,
    private val validateCustomerUseCase: ValidateCustomerUseCase,
) : ViewModel() {

    /**
     * On each validate() call this moves from Idle to Loading, then to Success or Error. Only
     * resetValidationState() puts it back to Idle.
     */
    var validationState by mutableStateOf<ValidationState>(ValidationState.Idle)

    // Private setters are renamed on the JVM so they don't clash with the public setter functions below
    var contactInfo: ManualIdentificationContactInfo? by mutableStateOf(null)
        @JvmName("setContactInfoSetter")
        private set
    /**
     * Holds the residential address, or the business delivery address. Its addressID becomes
     * customerAddressId in the request and must be non-null.
     */
    private var addressLegal: ContactAddress? by mutableStateOf(null)
    /**
     * Non-null only for business plans, because setAddresses clears it for every other plan.
     */
    private var addressBilling: ContactAddress? by mutableStateOf(null)
    var dateOfBirth: LocalDate? by mutableStateOf(null)
        @JvmName("setDateOfBirthSetter")
        private set
    var identityCardData: ManualIdentificationIdentityCardData? by mutableStateOf(null)
        @JvmName("setIdentityCardDataSetter")
        private set
    var companyInfo: ManualIdentificationCompanyInfo? by mutableStateOf(null)
        @JvmName("setCompanyInfoSetter")
        private set


    fun setContactInfo(data: ManualIdentificationContactInfo) {
        contactInfo = data
    }

    fun setAddresses(legalAddress: ContactAddress, billingAddress: ContactAddress?) {
        addressLegal = legalAddress
        // For example, a business plan with a null billingAddress gets the legal address as
        // billing too. A residential plan always stores null, even when a billing address is
        // passed.
        addressBilling = if (planType.isBusiness) {
            billingAddress ?: legalAddress
        } else {
            null
        }
    }

    fun setDateOfBirth(date: LocalDate) {
        // PostPaidResidential is rejected here because it gets its date of birth from
        // setIdentityCardData instead.
        check(planType is MOPlanType.Prepaid || planType is MOPlanType.PostPaidBusiness) {
            "Date of birth is only needed for prepaid and postpaid business."
        }
        dateOfBirth = date
    }

    fun setIdentityCardData(data: ManualIdentificationIdentityCardData) {
        check(planType is MOPlanType.PostPaidResidential) { "Identity card data is only needed for postpaid residential." }
        identityCardData = data
        // Derives the date from data.nrn and overwrites any date of birth stored earlier.
        dateOfBirth = GetDateOfBirthFromNrnUseCase().execute(data.nrn)
    }

    fun setCompanyInfo(data: ManualIdentificationCompanyInfo) {
        check(planType is MOPlanType.PostPaidBusiness) { "Company info is only needed for postpaid business" }
        companyInfo = data
    }

    fun validate() {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            validationState = ValidationState.Loading
            // The try is an expression, so exactly one of Success or Error is assigned after
            // Loading. A missing step surfaces here as an exception, not as a separate state.
            validationState = try {
                val customerData = retrieveNavsScore()
                ValidationState.Success(getManualIdentificationData(customerData))
            } catch (exception: Exception) {
                ExceptionLogger.logException(exception)
                ValidationState.Error(ErrorMessageRes.generic)
            }
        }
    }

    private suspend fun retrieveNavsScore(): CustomerResponseData {
        // Prepaid and PostPaidResidential share the residential request. The date of birth is sent
        // as day/month/year, so 5 March 1990 becomes "05/03/1990". Business requests carry the
        // billing address ID, which setAddresses guarantees for business plans.
        return when (planType) {
            is MOPlanType.Prepaid, is MOPlanType.PostPaidResidential -> validateCustomerUseCase.execute(
                CustomerValidateRequestData.Residential(
                    firstName = contactInfo!!.firstName,
                    lastName = contactInfo!!.lastName,
                    dateOfBirth = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(dateOfBirth!!),
                    addressId = addressLegal!!.addressID!!,
                ),
            )
            is MOPlanType.PostPaidBusiness -> validateCustomerUseCase.execute(
                CustomerValidateRequestData.Business(
                    firstName = contactInfo!!.firstName,
                    lastName = contactInfo!!.lastName,
                    companyData = CompanyData(
                        belgianEnterpriseNumber = companyInfo!!.enterpriseNumber,
                        companyName = companyInfo!!.name,
                        customerAddressId = addressLegal!!.addressID!!,
                        billingAddressId = addressBilling!!.addressID!!,
                        legalForm = companyInfo!!.businessEntity.name,
                    ),
                ),
            )
        }
    }

    /**
     * Must run after retrieveNavsScore succeeds, since it needs that response. The same stored
     * fields are read again, so values changed during the call are used as they are now.
     */
    private fun getManualIdentificationData(response: CustomerResponseData): ManualIdentificationData {
        return when (planType) {
            is MOPlanType.Prepaid, is MOPlanType.PostPaidResidential -> {
                // identityCardData stays null for Prepaid, because setIdentityCardData only
                // accepts PostPaidResidential.
                ManualIdentificationData.Residential(
                    salutation = contactInfo!!.salutation,
                    firstName = contactInfo!!.firstName,
                    lastName = contactInfo!!.lastName,
                    email = contactInfo!!.email,
                    contactPhoneNumber = contactInfo!!.contactPhoneNumber,
                    address = addressLegal!!,
                    dateOfBirth = dateOfBirth!!,
                    identityCardData = identityCardData,
                    navsScore = response.navsScore,
                    encryptedData = response.encryptedData,
                )
            }
            is MOPlanType.PostPaidBusiness -> {
                // dateOfBirth must have come from setDateOfBirth, and the legal address is passed
                // as deliveryAddress.
                ManualIdentificationData.Business(
                    salutation = contactInfo!!.salutation,
                    firstName = contactInfo!!.firstName,
                    lastName = contactInfo!!.lastName,
                    email = contactInfo!!.email,
                    contactPhoneNumber = contactInfo!!.contactPhoneNumber,
                    dateOfBirth = dateOfBirth!!,
                    companyInfo = ManualIdentificationCompanyInfoWithAddress(
                        name = companyInfo!!.name,
                        enterpriseNumber = companyInfo!!.enterpriseNumber,
                        businessEntity = companyInfo!!.businessEntity,
                        deliveryAddress = addressLegal!!,
                        billingAddress = addressBilling!!,
                    ),
                    navsScore = response.navsScore,
                    encryptedData = response.encryptedData,
                )
            }
        }
    }

    /**
     * Only the state returns to Idle. The step data is kept, so validate() can be called again
     * without re-entering it.
     */
    fun resetValidationState() {
        validationState = ValidationState.Idle
    }

    /**
     * The UI switches on these four states. Success and Error are created only by validate().
     */
    sealed class ValidationState {
        object Idle : ValidationState()

        object Loading : ValidationState()
        data class Success(val data: ManualIdentificationData) : ValidationState()
        /**
         * validate() always uses the generic message, whatever the exception was.
         */
        data class Error(val message: ErrorMessageRes) : ValidationState()
    }
}

/*
 * Backs the order edit screen of mobile onboarding by holding form fields seeded from an
 * OrderEditData and deciding, from the use case, flow type, plan type and the data already known,
 * which sections can be edited. submit validates every editable section, then sends the changes
 * that apply to the use case, and finally publishes a rebuilt OrderEditData through updateSuccess.
 * Loading, errorAlert, addressError, order and updateSuccess are Compose state that the screen
 * observes. Validation must run before the updates, because it replaces address and billingAddress
 * with the validated results that the updates and the final data then read.
 */
package co.selrania.base.mobileonboarding.order.edit

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.input.phonenumberInput
import co.selrania.base.core.input.phonenumberOutput
import co.selrania.base.core.sharedcodebase.getFullAddressString
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.data.models.address.AddressException
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.domain.usecases.simOrder.CreateSimOrderUseCase
import co.selrania.base.domain.usecases.simOrder.UpdateBillingAddressUseCase
import co.selrania.base.domain.usecases.simOrder.UpdateOrderWithPortInMsisdnUseCase
import co.selrania.base.domain.usecases.simOrder.ValidatePortInMsisdnUseCase
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getDistributionChannel
import co.selrania.base.mobileonboarding.core.AddressRequiredFieldMissing
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.updateItemAndText
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel

import kotlinx.coroutines.launch

class OrderEditViewModel(
    private val data: OrderEditData,
    private val validateAddressUseCase: ValidateAddressUseCase,
    private val validateBillingAddressUseCase: ValidateAddressUseCase,
    private val validatePortInMsisdnUseCase: ValidatePortInMsisdnUseCase,
    private val updateCustomerContactInfoUseCase: UpdateCustomerContactInfoUseCase,
    private val updateBillingAddressUseCase: UpdateBillingAddressUseCase,
    private val createSimOrderUseCase: CreateSimOrderUseCase,
    private val updateOrderWithPortInMsisdnUseCase: UpdateOrderWithPortInMsisdnUseCase,
) : ViewModel() {
    /**
     * Set only at the end of a submit that did not throw, to a copy of the input data carrying the
     * edited values; it stays null after a failure.
     */
    var updateSuccess: OrderEditData? by mutableStateOf(null)
        private set

    /**
     * Non-null while submit or updateSelectedPlan is running, and its reason tells which one; both
     * clear it in a finally block, so it is reset even on error.
     */
    var loading: OrderEditLoadingModel? by mutableStateOf(null)
        private set

    /**
     * Cleared when each submit starts, and set to a generic message when submit fails with
     * anything other than an address exception.
     */
    var errorAlert: ErrorMessage? by mutableStateOf(null)
        private set

    /*
     * SELECTED TARIFF PLAN
     */
    val isSelectedPlanEditable = data.useCase.isOrderEdit && !data.orderPlanType.isPrepaid

    /**
     * Starts as the incoming order, and is replaced by the new order from updateSelectedPlan or by
     * the synced copy from updatePortInMsisdn; orderEditData reads its plan id and msisdn.
     */
    var order: SimOrder? by mutableStateOf(data.order)
        private set

    /*
     * CONTACT INFO
     */
    val isPersonalInfoEditable = true

    /**
     * Editable when no email is known yet, or in the order edit use case whatever the current
     * value is.
     */
    val isEmailEditable = data.email.isNullOrBlank() || data.useCase.isOrderEdit
    val email = MyBaseFormFieldContent(
        initialValue = data.email ?: "",
        validator = StringValidators::email,
    )

    val isGreyChannelOnfidoFlow =
        data.flowType == MOFlowType.GreyChannel && data.identificationMethod == IdentificationMethod.Onfido

    /**
     * Editable only when no number is known and the use case is MissingInfo, and never in a grey
     * channel Onfido flow. For example, GreyChannel with Onfido and a blank number gives false.
     */
    val isContactPhoneNumberEditable =
        data.contactPhoneNumber.isNullOrBlank() &&
            data.useCase == OrderEditData.UseCase.MissingInfo &&
            (data.flowType == MOFlowType.Online || !isGreyChannelOnfidoFlow)

    val contactPhoneNumber = MyBaseFormFieldContent(
        initialValue = data.contactPhoneNumber ?: "",
        inputFilter = StringFilters::phonenumberInput,
        outputFormatter = StringFilters::phonenumberOutput,
        validator = StringValidators::phoneNumberBelgian,
    )

    /*
     * PORT-IN INFO
     */
    val isPortInInfoEditable = true

    /**
     * Holds only in the Online flow, and only when no order type was given or the use case is
     * order edit.
     */
    val isPortInOrderTypeEditable =
        (data.orderType == null && data.flowType == MOFlowType.Online) || (
            data.useCase.isOrderEdit && data.flowType == MOFlowType.Online
        )

    /**
     * The validator rejects only a null selection, with the none-selected message; either order
     * type passes.
     */
    val portInOrderType = MyBaseFormFieldContent(
        initialValue = data.orderType,
        initialEnabled = isPortInOrderTypeEditable,
        validator = { orderType ->
            when (orderType) {
                null -> R.string.core_error_selection_noneselected
                else -> null
            }
        },
    )

    /**
     * The input is filtered with numericExtra, the output is reduced with numeric, and that output
     * is checked as a Belgian phone number.
     */
    val portInPhoneNumber = MyBaseFormFieldContent(
        initialValue = data.msisdn ?: "",
        inputFilter = StringFilters::numericExtra,
        outputFormatter = StringFilters::numeric,
        validator = StringValidators::phoneNumberBelgian,
    )

    /*
     * SIM INFO
     */
    val isSimTypeEditable = data.simType == null

    /**
     * Enabled only when no SIM type came in; a null selection shows the inline SIM type error.
     */
    val simType = MyBaseFormFieldContent(
        initialValue = data.simType,
        initialEnabled = isSimTypeEditable,
        validator = { simType ->
            when (simType) {
                null -> R.string.core_error_simtype_inline
                else -> null
            }
        },
    )

    /*
     * LEGAL ADDRESS
     */
    val isAddressEditable = data.address?.addressID == null

    /*
     * BILLING ADDRESS
     */
    val isBillingAddressEditable = data.orderPlanType.isBusiness

    /**
     * Replaced by the validated address in isAddressValid; updateBillingAddress and orderEditData
     * read this value, not data.address.
     */
    private var address: ContactAddress? = data.address

    /**
     * Replaced by the validated billing address in isBillingAddressValid when billing is editable.
     */
    private var billingAddress: ContactAddress? = data.billingAddress

    /**
     * Starts checked when both address ids match, and this includes the case where both are null,
     * for example when no addresses came in.
     */
    val useLegalAddressAsBillingAddress = mutableStateOf(billingAddress?.addressID == address?.addressID)

    /*
     * ADDRESS VALIDATION
     */
    var addressError: ErrorMessageRes? by mutableStateOf(null)

    /**
     * Delegates to the use case's own input content, so what the screen edits is exactly what
     * validateAddressUseCase() later validates.
     */
    val addressInputContent: AddressInputContent get() = validateAddressUseCase.address
    val billingAddressInputContent: AddressInputContent get() = validateBillingAddressUseCase.address

    fun getFullAddressString(context: Context): String? =
        address?.getFullAddressString(context)

    /**
     * The first match wins, in this priority order: a business plan always yields BillingAddress,
     * even when the other sections are editable. It is recomputed on every read, because
     * isPortInNumberEditable depends on the order type selected at that moment.
     */
    private val lastEditable: Editable
        get() = when {
            isBillingAddressEditable -> Editable.BillingAddress
            isAddressEditable -> Editable.Address
            isPortInNumberEditable() -> Editable.PortInPhoneNumber
            isContactPhoneNumberEditable -> Editable.ContactPhoneNumber
            else -> Editable.Email
        }

    fun isLastEditable(editable: Editable) = editable == lastEditable

    /**
     * A field that is not editable counts as valid, so only the editable email and phone fields
     * can make this false.
     */
    private fun isPersonalInfoValid(): Boolean {
        // require throws IllegalArgumentException; isInputValid checks editability first, so this
        // is only a guard.
        require(isPersonalInfoEditable) { "Personal info is not editable so it shouldn't be validated" }
        val emailValidated = !isEmailEditable || email.isValid()
        val phoneNumberValidated = !isContactPhoneNumberEditable || contactPhoneNumber.isValid()
        return emailValidated && phoneNumberValidated
    }

    private fun isPortInOrderTypeValid(): Boolean {
        require(isPortInOrderTypeEditable) { "Port-in type is not editable so it shouldn't be validated" }
        return portInOrderType.isValid()
    }

    /**
     * True only while PortIn is selected, and then either when no msisdn came in or when in order
     * edit, since isPortInInfoEditable is constant true.
     */
    fun isPortInNumberEditable(): Boolean {
        return (data.msisdn == null && portInOrderType.output == OrderType.PortIn) ||
            (data.useCase.isOrderEdit && portInOrderType.output == OrderType.PortIn && isPortInInfoEditable)
    }

    /**
     * The local format check runs first, so the remote validation is only called for numbers that
     * already pass the Belgian phone number validator.
     */
    private suspend fun isPortInNumberValid(): Boolean {
        require(isPortInNumberEditable()) { "Port-in number is not editable so it shouldn't be validated" }
        return when (portInOrderType.output) {
            null -> false
            OrderType.NewNumber -> true
            OrderType.PortIn -> {
                if (!portInPhoneNumber.isValid()) {
                    return false
                }
                // A remote rejection returns false and also sets the inline port-in error on the
                // field, so the user sees why.
                return validatePortInMsisdnUseCase.execute(portInPhoneNumber.output).also { isValid ->
                    if (isValid.not()) {
                        portInPhoneNumber.errorResId = R.string.mobileonboarding_portininput_validateportin_error_inline
                    }
                }
            }
        }
    }

    private fun isSimTypeValid(): Boolean {
        require(isSimTypeEditable) { "Sim type is not editable so it shouldn't be validated" }
        return simType.isValid()
    }

    /**
     * Never returns false: an invalid address makes getOrThrow throw, and submit's catch handles
     * it. On success the validated address is stored for the later updates.
     */
    private suspend fun isAddressValid(): Boolean {
        require(isAddressEditable) { "Address is not editable so it shouldn't be validated" }
        address = validateAddressUseCase().getOrThrow()
        return true
    }

    /**
     * Works like isAddressValid, but for the billing inputs. It stores the validated billing
     * address, and a failure throws out to submit.
     */
    private suspend fun isBillingAddressValid(): Boolean {
        require(isBillingAddressEditable) { "Address is not editable so it shouldn't be validated" }
        billingAddress = validateBillingAddressUseCase().getOrThrow()
        return true
    }

    private suspend fun isInputValid(): Boolean {
        // Turning on showError for every field first makes all inline errors visible after the
        // first submit attempt, including on fields that were never touched.
        email.showError = true
        contactPhoneNumber.showError = true
        portInOrderType.showError = true
        portInPhoneNumber.showError = true
        simType.showError = true
        // Every editable part is validated, even after an earlier part failed
        var valid = true
        // The check is written before && valid so it always runs; the other order would skip it
        // after a failure and leave its inline error unset.
        if (isPersonalInfoEditable) valid = isPersonalInfoValid() && valid
        if (isPortInOrderTypeEditable) valid = isPortInOrderTypeValid() && valid
        if (isPortInNumberEditable()) valid = isPortInNumberValid() && valid
        if (isSimTypeEditable) valid = isSimTypeValid() && valid
        if (isAddressEditable) valid = isAddressValid() && valid
        if (isBillingAddressEditable) valid = isBillingAddressValid() && valid
        return valid
    }

    /**
     * Sends the email only when it is editable and differs from its initial value; an unchanged
     * email causes no call.
     */
    private suspend fun updateCustomerEmail() {
        if (isPersonalInfoEditable && isEmailEditable && email.hasChanged) {
            updateCustomerContactInfoUseCase.execute(email.output, false)
        }
    }

    /**
     * Does nothing when no order exists. It calls the use case only when the selected type differs
     * from the incoming one or the number changed. For example, switching from PortIn to NewNumber
     * sends portInMsisdn as null.
     */
    private suspend fun updatePortInMsisdn() {
        if (isPortInOrderTypeEditable || isPortInNumberEditable()) {
            val editedOrder = order ?: return
            if (portInOrderType.output != data.orderType || portInPhoneNumber.hasChanged) {
                updateOrderWithPortInMsisdnUseCase.execute(
                    isESim = editedOrder.isESim,
                    orderId = editedOrder.orderId,
                    newLineOrderItemId = editedOrder.newLineOrderItemId,
                    portInMsisdn = portInPhoneNumber.output.takeIf { portInOrderType.output == OrderType.PortIn },
                    distributionChannel = data.flowType.getDistributionChannel(),
                ).also {
                    // Keep the local order in sync with the updated msisdn and sales order
                    order = editedOrder.copy(
                        newLineMsisdn = it.msisdn,
                        order = it.salesOrder
                    )
                }
            }
        }
    }

    /**
     * Returns without an update when there is no billing address or it has no municipality. It
     * refills the billing inputs from the stored billing address before asking for an address id.
     */
    private suspend fun updateBillingAddress() {
        val billingAddress = billingAddress ?: return
        val municipality = billingAddress.municipality ?: return
        if (isBillingAddressEditable && data.order != null) {
            with(validateBillingAddressUseCase.address) {
                this.municipality.updateItemAndText(Municipality(billingAddress.postalCode, municipality))
                this.street.updateItemAndText(billingAddress.street)
                this.houseNumber.onInputChanged(billingAddress.houseNumber)
                billingAddress.boxNumber?.let { this.boxNumber.updateItemAndText(it) }
            }

            // With the checkbox on, the legal address id is used; otherwise the billing inputs are
            // validated again to get an id. A null id in either branch ends the method without an
            // update.
            val addressId = if (useLegalAddressAsBillingAddress.value) address?.addressID ?: return
            else validateBillingAddressUseCase().getOrThrow().addressID ?: return

            // data.order was checked non-null above. The ids come from the incoming order, not
            // from the local order state.
            updateBillingAddressUseCase.execute(data.order!!.orderId, data.order!!.newLineOrderItemId, addressId)
        }
    }

    /**
     * Runs only in order edit for non-prepaid plans. It creates a new SIM order for the chosen
     * plan and makes it the current order. Failures are only logged, so order keeps its old value,
     * and loading is always cleared. It is suspend, so the caller provides the coroutine scope.
     */
    suspend fun updateSelectedPlan(plan: MOPlanType) {
        if (isSelectedPlanEditable.not()) return

        try {
            loading = OrderEditLoadingModel(
                reason = OrderEditLoadingModel.Reason.PlanInfoFetch,
                dialog = LoadingDialogModel(
                    title = R.string.core_loading_generic_title,
                    body = R.string.core_loading_generic_body
                )
            )
            // The eSIM flag uses the incoming SIM type, not the current selection. A port-in
            // number is passed only when the incoming type is PortIn and the field is not blank.
            createSimOrderUseCase.execute(
                isESim = data.simType == SimType.ESIM,
                planId = plan.planId,
                portInMsisdn = portInPhoneNumber.output.orNullIfBlank()?.takeIf { data.orderType == OrderType.PortIn },
                distributionChannel = DistributionChannel.App
            ).also {
                order = it
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        } finally {
            loading = null
        }
    }

    /**
     * Only flips the flag; which billing address id gets used is decided later, in
     * updateBillingAddress and orderEditData.
     */
    fun onChangeUseLegalAddressAsBillingAddressCheckbox() {
        useLegalAddressAsBillingAddress.value = !useLegalAddressAsBillingAddress.value
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the view model. Old errors are cleared
     * and loading is set before validation starts.
     */
    fun submit() {
        viewModelScope.launch {
            try {
                errorAlert = null
                addressError = null
                loading = OrderEditLoadingModel(
                    reason = OrderEditLoadingModel.Reason.Submit,
                    dialog = LoadingDialogModel(
                        title = R.string.mobileonboarding_orderedit_loading_title,
                        body = R.string.mobileonboarding_orderedit_loading_body
                    )
                )
                if (isInputValid()) {
                    // Order edit sends email, port-in and billing changes in that order.
                    // MissingInfo sends only the email, and only for Login identification. Any
                    // other use case sends nothing, yet it still reaches updateSuccess.
                    when (data.useCase) {
                        OrderEditData.UseCase.OrderEdit -> {
                            updateCustomerEmail()
                            updatePortInMsisdn()
                            updateBillingAddress()
                        }

                        OrderEditData.UseCase.MissingInfo -> {
                            when (data.identificationMethod) {
                                IdentificationMethod.Login -> updateCustomerEmail()
                                else -> {}
                            }
                        }

                        else -> {}
                    }
                    // Reached only when validation passed and no update threw, so a failed update
                    // never reports success.
                    updateSuccess = orderEditData
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // A missing required address field is only logged, with no alert or address
                // message.
                if (e !is AddressRequiredFieldMissing) {
                    if (e is AddressException) {
                        // Uses the use case's message for this address exception, and falls back
                        // to the generic address message when there is none.
                        addressError = with(ValidateAddressUseCase) { e.getErrorMessage() } ?: ErrorMessageRes.generic
                    } else {
                        errorAlert = ErrorMessage.generic
                    }
                }
            } finally {
                loading = null
            }
        }
    }

    /**
     * Built fresh on each read from the current field outputs and order state. Blank email and
     * phone become null. The plan type takes the order's plan id when present and keeps the
     * incoming plan type otherwise.
     */
    private val orderEditData: OrderEditData
        get() {
            val planType = order
                ?.planInfo
                ?.id
                ?.let { data.orderPlanType.copyWithId(it) }
                ?: data.orderPlanType
            return data.copy(
                orderType = portInOrderType.output,
                orderPlanType = planType,
                simType = simType.output,
                email = email.output.takeUnless { email -> email.isBlank() },
                contactPhoneNumber = contactPhoneNumber.output.takeUnless { phoneNumber -> phoneNumber.isBlank() },
                msisdn = order?.newLineMsisdn,
                address = address,
                billingAddress = if (useLegalAddressAsBillingAddress.value) address else billingAddress,
                order = order,
            )
        }

    /**
     * Keeps the plan variant and swaps only the id, so a residential plan stays residential with
     * the new planId.
     */
    private fun MOPlanType.copyWithId(planId: String): MOPlanType {
        return when (this) {
            is MOPlanType.PostPaidBusiness -> MOPlanType.PostPaidBusiness(planId = planId)
            is MOPlanType.PostPaidResidential -> MOPlanType.PostPaidResidential(planId = planId)
            is MOPlanType.Prepaid -> MOPlanType.Prepaid(planId = planId)
        }
    }

    /**
     * Sections that lastEditable can report; Email is the fallback when no later section is
     * editable.
     */
    enum class Editable {
        Email,
        ContactPhoneNumber,
        PortInPhoneNumber,
        Address,
        BillingAddress,
    }

    /**
     * This block sits after all property initializers, and Kotlin runs initializers in text order,
     * so the fields and use cases used here already exist.
     */
    init {
        when (val error = data.error) {
            null -> {}
            // An incoming invalid port-in error is shown right away on the number field, because
            // showError is turned on along with the message.
            OrderEditError.InvalidPortInMsisdn -> {
                portInPhoneNumber.showError = true
                portInPhoneNumber.errorResId =
                    R.string.mobileonboarding_orderedit_input_portin_phonenumber_error_inline_invalid
            }
        }
        try {
            // Copies a known legal address into the validation inputs, so it can be revalidated on
            // submit; the municipality is only set when present.
            data.address?.let {
                with(validateAddressUseCase.address) {
                    it.municipality?.let { municipality ->
                        this.municipality.updateItemAndText(Municipality(it.postalCode, municipality))
                    }
                    this.street.updateItemAndText(it.street)
                    this.houseNumber.onInputChanged(it.houseNumber)
                    it.boxNumber?.let { this.boxNumber.updateItemAndText(it) }
                }
            }
            // Prefills the billing inputs the same way, independently of the legal address.
            data.billingAddress?.let {
                with(validateBillingAddressUseCase.address) {
                    it.municipality?.let { municipality ->
                        this.municipality.updateItemAndText(Municipality(it.postalCode, municipality))
                    }
                    this.street.updateItemAndText(it.street)
                    this.houseNumber.onInputChanged(it.houseNumber)
                    it.boxNumber?.let { this.boxNumber.updateItemAndText(it) }
                }
            }
        } catch (e: NullPointerException) {
            // Prefilling the address inputs is best effort; failures are only logged
            ExceptionLogger.logException(e)
        }
    }
}

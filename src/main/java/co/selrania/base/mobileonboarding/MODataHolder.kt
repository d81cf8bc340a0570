/*
 * Keeps the mobile onboarding state in Compose snapshot state, so composables that read a field
 * recompose when it changes. Each identification method (login, manual, itsme, Onfido) clears
 * earlier user data and then fills it from its source, with private extensions here converting the
 * source types. Order and activation setters fill the rest; several guard with check on flow type,
 * order type or port-in type, so orderType and portInType must be set before the values that
 * depend on them. The check...OrThrow methods validate one stage and throw with a message, the
 * isRequired... variants turn that into a boolean, and clear restores a fresh state.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.data.models.customer.AddressVo
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.itsme.ItsMeUserInfo
import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfoWithAddress
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.identification.onfido.model.OnfidoCheckIds
import co.selrania.base.mobileonboarding.identification.onfido.model.OnfidoUserContactInfo
import co.selrania.base.mobileonboarding.order.edit.OrderEditData
import co.selrania.base.mobileonboarding.order.esimvalidation.ESimValidationData
import co.selrania.base.payment.model.PaymentMethod
import com.onfido.android.sdk.capture.utils.isNotNullOrEmpty

/**
 * Parses the itsme birthday as day/month/year, e.g. "05/03/1990" gives 1990-03-05; a null or
 * malformed value throws inside the try and yields null.
 */
private val ItsMeUserInfo.dateOfBirth: LocalDate?
    get() = try {
        LocalDate.parse(birthday, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    } catch (e: Exception) {
        null
    }

/**
 * Gender is compared case-insensitively, so "M" and "m" both give Mr; any other value also gives
 * Mr.
 */
private val ItsMeUserInfo.salutation: Salutation
    get() = when {
        gender.equals("m", true) -> Salutation.Mr
        gender.equals("f", true) -> Salutation.Mrs
        else -> Salutation.Mr //todo fallback?
    }

/**
 * Converts epoch milliseconds in the device's default time zone, so the same instant can fall on a
 * different calendar day on devices set to different zones.
 */
private val OnfidoCheckReport.dateOfBirthLocalDate: LocalDate
    get() = Instant.ofEpochMilli(dateOfBirth).atZone(ZoneId.systemDefault()).toLocalDate()

private val OnfidoCheckReport.salutation: Salutation
    get() = when (gender) {
        Gender.Male -> Salutation.Mr
        Gender.Female -> Salutation.Mrs
    }

/**
 * Postal code, street and house number are asserted with !! and throw NullPointerException when
 * missing; municipality, box number and address id pass through as they are.
 */
private fun AddressVo.toContactAddress() = ContactAddress(
    postalCode = postalcode!!,
    street = street!!,
    houseNumber = housenr!!,
    municipality = municipality,
    boxNumber = boxnr,
    addressID = addressid
)

/**
 * Only the plan variant follows from the contract type; the plan id is not taken from any input.
 */
fun ContractType.toDummyMOPlanType() = when (this) {
    ContractType.Prepaid -> MOPlanType.Prepaid(planId = "")
    ContractType.Postpaid -> MOPlanType.PostPaidResidential(planId = "")
}

// the grey-channel flow only supports prepaid plans, so currently the setter will throw if a postpaid was attempted to be set in grey-channel flow.
class MODataHolder {

    /**
     * Starts at MOFlowType.default(), which is Online; several setters and checks below accept or
     * reject values depending on this.
     */
    var flowType by mutableStateOf(MOFlowType.default())

    var orderType by mutableStateOf<OrderType?>(null)
    var simType by mutableStateOf<SimType?>(null)

    /**
     * Set by each set...UserData method; checkUserDataOrThrow branches on it to decide which
     * fields are required.
     */
    var identificationMethod by mutableStateOf<IdentificationMethod?>(null)
    var firstName by mutableStateOf<String?>(null)
        private set
    var lastName by mutableStateOf<String?>(null)
        private set
    var email by mutableStateOf<String?>(null)
        private set
    var contactPhoneNumber by mutableStateOf<String?>(null)
        private set
    var address by mutableStateOf<ContactAddress?>(null)
        private set
    var salutation by mutableStateOf<Salutation?>(null)
        private set
    var dateOfBirth by mutableStateOf<LocalDate?>(null)
        private set
    var navsScore by mutableStateOf<String?>(null)
        private set
    var encryptedData by mutableStateOf<String?>(null)
        private set
    var identityDocument by mutableStateOf<IdentityDocument?>(null)
        private set
    var companyInfo by mutableStateOf<ManualIdentificationCompanyInfoWithAddress?>(null)
        private set
    /**
     * Publicly writable, unlike its neighbours; clearUserData is the only place here that puts it
     * back to zero.
     */
    var navsCheckAttempts by mutableStateOf(0)
    var onfidoCheckIds by mutableStateOf<OnfidoCheckIds?>(null)
        private set
    var smsVerificationSuccess by mutableStateOf(false)
        private set
    var smsVerificationMsisdn by mutableStateOf<String?>(null)
        private set

    /**
     * The JVM name keeps the private property setter from clashing with the public
     * setOrderPlanType function, which has the same JVM signature; the other renamed setters below
     * avoid the same clash.
     */
    @set:JvmName("setOrderPlanTypeSetter")
    var orderPlanType by mutableStateOf(MOPlanType.default())
        private set

    @set:JvmName("setMsisdnSetter")
    var msisdn by mutableStateOf<String?>(null)
        private set
    var simNumber by mutableStateOf<String?>(null)
        private set
    var orderNumber by mutableStateOf<String?>(null)
        private set

    var activationProductCategory by mutableStateOf<ProductCategory?>(null)
        private set
    var eSimActivationCode by mutableStateOf<String?>(null)
        private set
    var eSimPinCode by mutableStateOf<String?>(null)
        private set

    /**
     * Accepted only while orderType is PortIn; its value decides whether portInSimNumber or
     * portInAccountNumber can be set and is later required.
     */
    var portInType by mutableStateOf<MOPortInAccountType?>(null)
        private set
    @set:JvmName("setPortInSimNumberSetter")
    var portInSimNumber by mutableStateOf<String?>(null)
        private set
    @set:JvmName("setPortInAccountNumberSetter")
    var portInAccountNumber by mutableStateOf<String?>(null)
        private set

    @set:JvmName("setVoucherCodeSetter")
    var voucherCode by mutableStateOf<String?>(null)
        private set

    var topUpAmount by mutableStateOf<Double?>(null)
        private set
    @set:JvmName("setTopUpPaymentMethodSetter")
    var topUpPaymentMethod by mutableStateOf<PaymentMethod?>(null)
        private set

    /**
     * Each setOrderData overload sets orderPlanInfo from this order's planInfo, and both are
     * cleared together in clearActivationData.
     */
    var order by mutableStateOf<SimOrder?>(null)
        private set
    var orderPlanInfo by mutableStateOf<MobileOnboardingEligiblePlanInfo?>(null)
        private set

    /**
     * Example: with flowType GreyChannel, passing PostPaidResidential throws IllegalStateException
     * and leaves orderPlanType unchanged; in the Online flow every plan type is accepted.
     */
    fun setOrderPlanType(type: MOPlanType) {
        if (flowType == MOFlowType.GreyChannel && type !is MOPlanType.Prepaid)
            throw IllegalStateException("The grey-channel flow only supports prepaid plans.")
        orderPlanType = type
    }

    /**
     * Starts from cleared user data so nothing from an earlier identification survives; date of
     * birth and identity document stay null, which checkUserDataOrThrow allows because it returns
     * early for Login.
     */
    fun setBaseLoginUserData(
        data: UserInfo,
    ) {
        clearUserData()
        identificationMethod = IdentificationMethod.Login
        firstName = data.firstName?.orNullIfBlank()
        lastName = data.lastName?.orNullIfBlank()
        email = data.emailAddress?.orNullIfBlank()
        // When the contact number expression yields null, the account phone number is used
        // instead.
        contactPhoneNumber = data.contactPhoneNumber?.orNullIfBlank()
            ?: data.phoneNumber.orNullIfBlank()
        address = data.address?.toContactAddress()
        smsVerificationMsisdn = data.phoneNumber.orNullIfBlank()
        // Business customers must have a company name, address and billing address; requireNotNull
        // throws IllegalArgumentException otherwise, after the fields above have already been
        // written.
        if (data.customerType == CustomerType.Business) {
            companyInfo = ManualIdentificationCompanyInfoWithAddress(
                name = requireNotNull(data.companyName),
                enterpriseNumber = data.enterpriseNumber,
                deliveryAddress = requireNotNull(data.address?.toContactAddress()),
                billingAddress = requireNotNull(data.billingAddress?.toContactAddress()),
            )
        }
    }

    /**
     * Replaces all user data with the manual form; the residential and business variants split
     * address, identity document and company info between them.
     */
    fun setManualInputUserData(
        data: ManualIdentificationData,
    ) {
        clearUserData()
        identificationMethod = IdentificationMethod.Manual
        salutation = data.salutation
        firstName = data.firstName.orNullIfBlank()
        lastName = data.lastName.orNullIfBlank()
        email = data.email.orNullIfBlank()
        contactPhoneNumber = data.contactPhoneNumber.orNullIfBlank()
        dateOfBirth = data.dateOfBirth
        address = when (data) {
            is ManualIdentificationData.Residential -> data.address
            is ManualIdentificationData.Business -> null
        }
        // A residential user without identity card data is recorded as ProofOfAddress; a business
        // user gets neither address nor identity document, only company info.
        identityDocument = when (data) {
            is ManualIdentificationData.Residential -> {
                data.identityCardData?.let {
                    IdentityDocument.BelgianIdentityCard(
                        nrn = it.nrn,
                        cardIdNumber = it.cardNumber,
                    )
                } ?: IdentityDocument.ProofOfAddress
            }

            is ManualIdentificationData.Business -> null
        }
        companyInfo = when (data) {
            is ManualIdentificationData.Residential -> null
            is ManualIdentificationData.Business -> data.companyInfo
        }
        navsScore = data.navsScore.orNullIfBlank()
        encryptedData = data.encryptedData?.orNullIfBlank()
    }

    /**
     * Only replaces the identity document; unlike the set...UserData methods it clears nothing, so
     * the rest of the identification stays as it was.
     */
    fun updateIdentityCardData(
        data: ManualIdentificationIdentityCardData,
    ) {
        identityDocument = IdentityDocument.BelgianIdentityCard(
            nrn = data.nrn,
            cardIdNumber = data.cardNumber,
        )
    }

    /**
     * The national number goes through NrnFormatter, and the address conversion throws when postal
     * code, street or house number is missing.
     */
    fun setItsmeUserData(
        data: ItsMeUserInfo,
        address: AddressVo,
    ) {
        clearUserData()
        identificationMethod = IdentificationMethod.Itsme
        salutation = data.salutation
        firstName = data.firstName.orNullIfBlank()
        lastName = data.lastName.orNullIfBlank()
        email = data.email?.orNullIfBlank()
        contactPhoneNumber = data.phoneNumber.orNullIfBlank()
        // this is needed because the address parameter shadows the property.
        this.address = address.toContactAddress()
        dateOfBirth = data.dateOfBirth
        identityDocument = IdentityDocument.BelgianIdentityCard(
            nrn = NrnFormatter.formatNrn(data.rrn),
            cardIdNumber = data.cardIDNumber,
        )
    }

    /**
     * With no contact info, email, contact phone and address stay null, so checkUserDataOrThrow
     * fails on email until they are filled, for example by setOrderData(OrderEditData).
     */
    fun setOnfidoUserData(
        report: OnfidoCheckReport,
        contactInfo: OnfidoUserContactInfo?,
    ) {
        clearUserData()
        identificationMethod = IdentificationMethod.Onfido
        salutation = report.salutation
        firstName = report.firstName.orNullIfBlank()
        lastName = report.lastName.orNullIfBlank()
        email = contactInfo?.email?.orNullIfBlank()
        contactPhoneNumber = contactInfo?.contactPhoneNumber?.orNullIfBlank()
        address = contactInfo?.address
        dateOfBirth = report.dateOfBirthLocalDate
        identityDocument = report.identityDocument
        // checkUserDataOrThrow requires both ids to be non-blank when the method is Onfido.
        onfidoCheckIds = OnfidoCheckIds(
            applicantId = report.applicantId,
            checkId = report.checkId,
        )
    }

    /**
     * The flag stays true until clearUserData runs, for instance when another identification
     * method replaces the data.
     */
    fun onSuccessfulSmsVerification() {
        smsVerificationSuccess = true
    }

    fun setMsisdn(msisdn: String) {
        this.msisdn = msisdn.orNullIfBlank()
    }

    /**
     * Overwrites contact and order fields without clearing user data; a null email or phone in the
     * edit data replaces the stored one with null.
     */
    fun setOrderData(data: OrderEditData) {
        email = data.email?.orNullIfBlank()
        contactPhoneNumber = data.contactPhoneNumber?.orNullIfBlank()
        orderType = data.orderType
        simType = data.simType
        msisdn = data.order?.newLineMsisdn?.orNullIfBlank()
        address = data.address
        // The billing address only applies to an existing company; when companyInfo is null the
        // safe call skips the copy and the value is dropped.
        data.billingAddress?.let {
            companyInfo = companyInfo?.copy(billingAddress = it)
        }
        order = data.order
        // Assigned directly, so the grey-channel prepaid check in setOrderPlanType does not run
        // here.
        orderPlanType = data.orderPlanType
        orderPlanInfo = data.order?.planInfo
    }

    /**
     * The msisdn is only replaced when the order carries a non-blank new-line number, so a value
     * set earlier survives otherwise.
     */
    fun setOrderData(data: SimOrder) {
        order = data
        orderPlanInfo = data.planInfo
        orderNumber = data.orderId
        if (!data.newLineMsisdn.isNullOrBlank()) {
            msisdn = data.newLineMsisdn
        }
    }

    fun setSimActivationData(
        orderType: OrderType,
        productCategory: ProductCategory,
        msisdn: String?,
        simNumber: String,
        orderNumber: String?,
    ) {
        // Online always needs an msisdn and grey channel only for port-in; requireNotNull throws
        // IllegalArgumentException before any field is written, so a failed call changes nothing.
        when (flowType) {
            MOFlowType.Online -> requireNotNull(msisdn)
            MOFlowType.GreyChannel -> {
                if (orderType == OrderType.PortIn) {
                    requireNotNull(msisdn)
                }
            }

            else -> Unit
        }

        this.orderType = orderType
        activationProductCategory = productCategory
        this.msisdn = msisdn?.orNullIfBlank()
        this.simNumber = simNumber.orNullIfBlank()
        this.orderNumber = orderNumber?.orNullIfBlank()
    }

    /**
     * Unlike setSimActivationData, this leaves msisdn and orderNumber as they were and also stores
     * the eSIM activation code and PIN.
     */
    fun setESimActivationData(data: ESimValidationData) {
        orderType = data.orderType
        simNumber = data.simNumber.orNullIfBlank()
        eSimActivationCode = data.activationCode.orNullIfBlank()
        eSimPinCode = data.pinCode.orNullIfBlank()
        activationProductCategory = data.productCategory
    }

    fun setPortInAccountType(type: MOPortInAccountType) {
        // check throws IllegalStateException unless orderType is already PortIn, so the order type
        // must be set first.
        check(orderType == OrderType.PortIn)
        portInType = type
    }

    /**
     * orderType is left as it is; clearActivationData also calls this.
     */
    fun clearPortInData() {
        portInType = null
        portInAccountNumber = null
        portInSimNumber = null
    }

    fun setPortInAccountNumber(accountNumber: String) {
        check(orderType == OrderType.PortIn)
        // Accepted only for a BusinessSubscription port-in, the type for which the activation
        // checks require the old account number.
        check(portInType == MOPortInAccountType.BusinessSubscription)
        portInAccountNumber = accountNumber.orNullIfBlank()
    }

    fun setPortInSimNumber(simNumber: String) {
        check(orderType == OrderType.PortIn)
        // Accepted only for Prepaid or Subscription port-ins, the types for which the activation
        // checks require the old SIM number.
        check(portInType == MOPortInAccountType.Prepaid || portInType == MOPortInAccountType.Subscription)
        portInSimNumber = simNumber.orNullIfBlank()
    }

    fun setVoucherCode(code: String) {
        // Vouchers belong to the grey-channel flow and top-ups to the online flow; each setter
        // throws IllegalStateException in the other flow.
        check(flowType == MOFlowType.GreyChannel)
        voucherCode = code.orNullIfBlank()
    }

    fun setTopUpAmount(amount: Double) {
        check(flowType == MOFlowType.Online)
        topUpAmount = amount
    }

    fun setTopUpPaymentMethod(method: PaymentMethod) {
        check(flowType == MOFlowType.Online)
        topUpPaymentMethod = method
    }

    /**
     * runCatching turns every exception into false, including the NullPointerException that
     * address!! can raise below.
     */
    fun isRequiredUserDataPresent() = runCatching {
        checkUserDataOrThrow()
    }.isSuccess

    /**
     * Example: an Online login user passes with identification method, email and contact phone
     * set; a residential Manual user also needs date of birth, an address with an address id and
     * an identity document.
     */
    fun checkUserDataOrThrow() {
        checkNotNull(identificationMethod) { "Identification method is not set" }
        check(!email.isNullOrBlank()) { "Email is not set" }
        // The contact phone number may be missing only in the grey-channel flow when Onfido was
        // used.
        if (flowType == MOFlowType.Online || (flowType == MOFlowType.GreyChannel && identificationMethod != IdentificationMethod.Onfido)) {
            check(!contactPhoneNumber.isNullOrBlank()) { "Contact phone number is not set" }
        }

        // Login users skip the date of birth, address, identity and company checks.
        if (identificationMethod == IdentificationMethod.Login)
            return

        checkNotNull(dateOfBirth) { "Date of birth is not set" }
        // Business plans are validated through companyInfo, residential ones through address and
        // identity document; a null address throws NullPointerException here rather than the
        // "Address is not set" message.
        if (orderPlanType.isBusiness) {
            checkNotNull(companyInfo) { "Company info is not set" }
            check(companyInfo!!.name.isNotBlank()) { "Company name is not set" }
            check(companyInfo!!.enterpriseNumber.isNotNullOrEmpty()) { "Enterprise number is not set" }
            check(!companyInfo!!.deliveryAddress.addressID.isNullOrBlank()) { "Delivery address is not set" }
            check(!companyInfo!!.billingAddress.addressID.isNullOrBlank()) { "Billing address is not set" }
        } else {
            check(!address!!.addressID.isNullOrBlank()) { "Address is not set" }
            checkNotNull(identityDocument) { "Identity document is not set" }
        }
        if (identificationMethod == IdentificationMethod.Onfido) {
            checkNotNull(onfidoCheckIds) { "Onfido check ids are not set" }
            check(onfidoCheckIds!!.applicantId.isNotBlank()) { "Onfido applicant id is not set" }
            check(onfidoCheckIds!!.checkId.isNotBlank()) { "Onfido check id is not set" }
        }
    }

    fun isRequiredOrderDataPresent() = runCatching {
        checkOrderDataOrThrow()
    }.isSuccess

    fun checkOrderDataOrThrow() {
        check(flowType == MOFlowType.Online) {
            "checkOrderDataOrThrow should only be called for Online flow, not for $flowType"
        }
        val orderType = checkNotNull(orderType) { "OrderType shouldn't be null." }
        // The msisdn is needed at this stage only for a port-in order.
        if (orderType == OrderType.PortIn) {
            checkNotNull(msisdn) { "Msisdn shouldn't be null" }
        }
        checkNotNull(simType) { "SimType shouldn't be null." }
    }

    fun isRequiredActivationDataPresent() = runCatching {
        // Picks the activation check that matches the flow; any exception from it, including its
        // own flow guard, gives false.
        when (flowType) {
            MOFlowType.Online -> checkActivationDataOrThrow()
            MOFlowType.GreyChannel -> checkVoucherActivationDataOrThrow()
            else -> Unit
        }
    }.isSuccess

    fun checkActivationDataOrThrow() {
        check(flowType == MOFlowType.Online) {
            "checkActivationDataOrThrow should only be called for Online flow, not for $flowType"
        }
        checkNotNull(orderType) { "OrderType shouldn't be null." }
        checkNotNull(simType) { "SimType shouldn't be null." }

        // In the online flow the msisdn is required for every order type, not just port-in.
        checkNotNull(msisdn) { "Msisdn shouldn't be null." }

        checkNotNull(simNumber) { "SimNumber shouldn't be null." }

        // A port-in also needs the old SIM number or the old account number, depending on the
        // account type chosen earlier.
        val isPortIn = orderType == OrderType.PortIn
        if (isPortIn) {
            checkNotNull(portInType) { "PortInType shouldn't be null." }
            if (portInType == MOPortInAccountType.Prepaid || portInType == MOPortInAccountType.Subscription) {
                checkNotNull(portInSimNumber) { "OldSimNumber shouldn't be null." }
            } else if (portInType == MOPortInAccountType.BusinessSubscription) {
                checkNotNull(portInAccountNumber) { "OldAccountNumber shouldn't be null." }
            }
        }
    }

    /**
     * Mirrors the online activation check plus a voucher code, except that the msisdn is required
     * only for port-ins.
     */
    fun checkVoucherActivationDataOrThrow() {
        check(flowType == MOFlowType.GreyChannel) {
            "checkVoucherActivationDataOrThrow should only be called for Grey Channel flow, not for $flowType"
        }

        checkNotNull(voucherCode) { "Voucher code shouldn't be null." }

        checkNotNull(orderType) { "OrderType shouldn't be null." }

        val isPortIn = orderType == OrderType.PortIn
        if (isPortIn) {
            checkNotNull(msisdn) { "Msisdn shouldn't be null." }
        }

        checkNotNull(simType) { "SimType shouldn't be null." }

        checkNotNull(simNumber) { "SimNumber shouldn't be null." }

        if (isPortIn) {
            checkNotNull(portInType) { "PortInType shouldn't be null." }
            if (portInType == MOPortInAccountType.Prepaid || portInType == MOPortInAccountType.Subscription) {
                checkNotNull(portInSimNumber) { "OldSimNumber shouldn't be null." }
            } else if (portInType == MOPortInAccountType.BusinessSubscription) {
                checkNotNull(portInAccountNumber) { "OldAccountNumber shouldn't be null." }
            }
        }
    }

    /**
     * Resets identification results and SMS verification only; flow type, order and activation
     * fields are kept, so a new identification does not drop an order in progress.
     */
    private fun clearUserData() {
        identificationMethod = null
        salutation = null
        firstName = null
        lastName = null
        email = null
        contactPhoneNumber = null
        address = null
        dateOfBirth = null
        smsVerificationMsisdn = null
        navsScore = null
        navsCheckAttempts = 0
        encryptedData = null
        identityDocument = null
        companyInfo = null
        onfidoCheckIds = null
        smsVerificationSuccess = false
    }

    /**
     * orderType, simType, msisdn and order are also cleared by clearActivationData; only this
     * method resets orderPlanType.
     */
    private fun clearOrderData() {
        orderType = null
        simType = null
        msisdn = null
        order = null
        orderPlanType = MOPlanType.default()
    }

    private fun clearActivationData() {
        orderType = null
        simType = null
        msisdn = null
        simNumber = null
        orderNumber = null
        clearPortInData()
        activationProductCategory = null
        eSimActivationCode = null
        eSimPinCode = null
        voucherCode = null
        topUpAmount = null
        topUpPaymentMethod = null

        order = null
        orderPlanInfo = null
    }

    /**
     * Resets flowType to its default and clears every group, leaving each field with the same
     * value as a new instance.
     */
    fun clear() {
        flowType = MOFlowType.default()
        clearUserData()
        clearOrderData()
        clearActivationData()
    }
}

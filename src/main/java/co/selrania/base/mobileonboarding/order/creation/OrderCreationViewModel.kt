package co.selrania.base.mobileonboarding.order.creation

import co.selrania.base.data.models.customer.CompanyData
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateRequestData
import co.selrania.base.data.models.sales.StartVoucherActivationRequestData
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import org.threeten.bp.format.DateTimeFormatter

/**
 * Throws if any field the plan type needs is null: checkUserDataOrThrow runs first, then each !!
 * throws NullPointerException. Birth dates are sent as dd/MM/yyyy, e.g. 5 March 1990 becomes
 * "05/03/1990".
 */
internal fun MODataHolder.getCustomerCreateRequestDataOrThrow(): CustomerCreateRequestData {
    checkUserDataOrThrow()
    return when (orderPlanType) {
        is MOPlanType.Prepaid -> {
            CustomerCreateRequestData.Residential(
                contractType = ContractType.Prepaid,
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                addressId = address!!.addressID!!,
                identityDocument = identityDocument!!,
                navsScore = navsScore,
                personalInformationEncrypted = encryptedData,
            )
        }

        is MOPlanType.PostPaidResidential -> {
            CustomerCreateRequestData.Residential(
                contractType = when (orderPlanType) {
                    is MOPlanType.Prepaid -> ContractType.Prepaid
                    is MOPlanType.PostPaidBusiness, is MOPlanType.PostPaidResidential -> ContractType.Postpaid
                },
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                addressId = address!!.addressID!!,
                identityDocument = identityDocument!!,
                navsScore = navsScore,
                personalInformationEncrypted = encryptedData,
            )
        }

        is MOPlanType.PostPaidBusiness -> {
            // Business customers send no addressId or identityDocument. The company's delivery and
            // billing addresses, and the business entity's name, are used instead.
            CustomerCreateRequestData.Business(
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                navsScore = navsScore,
                personalInformationEncrypted = encryptedData,
                companyData = CompanyData(
                    enterpriseNumber = companyInfo!!.enterpriseNumber!!,
                    companyName = companyInfo!!.name,
                    deliveryAddressId = companyInfo!!.deliveryAddress.addressID!!,
                    billingAddressId = companyInfo!!.billingAddress.addressID!!,
                    contractCustomerType = companyInfo!!.businessEntity!!.name,
                ),
            )
        }
    }
}

/**
 * Only residential plans work here: for PostPaidBusiness the cast throws ClassCastException.
 * Missing customer fields throw before a null onfidoCheckIds does, which throws
 * IllegalStateException.
 */
internal fun MODataHolder.getOnfidoCustomerCreateRequestDataOrThrow(): OnfidoCustomerCreateRequestData {
    val createRequestData = getCustomerCreateRequestDataOrThrow() as CustomerCreateRequestData.Residential

    return createRequestData.toOnfidoCustomerCreateRequestData(checkId = checkNotNull(onfidoCheckIds).checkId)
}

/**
 * navsScore and the encrypted personal data are not carried over, and identityDocument is sent as
 * documentDetails.
 */
private fun CustomerCreateRequestData.Residential.toOnfidoCustomerCreateRequestData(checkId: String): OnfidoCustomerCreateRequestData {
    return OnfidoCustomerCreateRequestData(
        contractType = contractType,
        customerCategory = customerCategory,
        salutation = salutation,
        firstName = firstName,
        lastName = lastName,
        email = email,
        contactPhoneNumber = contactPhoneNumber,
        addressId = addressId,
        dateOfBirth = dateOfBirth,
        documentDetails = identityDocument,
        applicantCheckId = checkId,
    )
}

/**
 * Only simNumber and voucherCode are forced non-null. msisdn and the port-in fields are passed as
 * they are, with portInSimNumber sent as accountPinOfEssNumber.
 */
internal fun MODataHolder.getStartVoucherActivationRequestDataOrThrow(): StartVoucherActivationRequestData {
    return StartVoucherActivationRequestData(
        msisdn = msisdn,
        essNumber = simNumber!!,
        portInType = portInType,
        accountNumberOfEssNumber = portInAccountNumber,
        accountPinOfEssNumber = portInSimNumber,
        voucherId = voucherCode!!,
    )
}

package co.selrania.base.mobileonboarding.order.overview

import co.selrania.base.mybase.mobileonboarding.model.CustomerCreateRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerSearchResponseData
import co.selrania.base.mybase.mobileonboarding.model.CustomerStatus
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest

/**
 * True only for prospect, former or pending-activation customers who also have a non-blank token.
 * A null or blank token gives false.
 */
internal fun CustomerSearchResponseData.shouldLoginImplicitly(): Boolean =
    (status == CustomerStatus.Prospect || status == CustomerStatus.Former || status == CustomerStatus.PendingActivation) && (token?.isNotBlank() == true)

/**
 * Copies the create data field by field. planType becomes initialPlanType, and the caller supplies
 * checkId.
 */
internal fun CustomerCreateRequestData.toOnfidoUserRegistrationRequest(checkId: String) =
    OnfidoUserRegistrationRequest(
        firstName = firstName,
        lastName = lastName,
        customerCategory = customerCategory,
        salutation = salutation,
        gender = gender,
        email = email,
        birthday = birthday,
        contactPhoneNumber = contactPhoneNumber,
        language = language,
        addressId = addressId,
        identityDocument = identityDocument,
        initialPlanType = planType,
        checkId = checkId
    )

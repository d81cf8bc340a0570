/*
 * Validates and activates a SIM on the App distribution channel through the mobile API. Both calls
 * build a SimActivationVo from the request data, passing the phone number through to04 and the SIM
 * number through SimNumberFormatter. Each response then goes through a chain of
 * throwIfErrorContains steps, and each step pairs an exception with one code from ErrorCodes.
 * getOrThrow unwraps the result last. validateSim yields an order type, while activateSim returns
 * the raw HTTP response.
 */
package co.selrania.base.data.repositories

import co.selrania.base.core.formatting.SimNumberFormatter
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.MsisdnNotFoundException
import co.selrania.base.data.models.mobile.OrderNumberNotFoundException
import co.selrania.base.data.models.mobile.OrderTypeVo
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.data.models.mobile.SimActivationVo
import co.selrania.base.data.models.mobile.SimAlreadyActiveException
import co.selrania.base.data.models.mobile.SimNotFoundException
import co.selrania.base.data.models.mobile.SimValidationException
import co.selrania.base.data.models.mobile.SimValidationRequestData

import io.ktor.client.statement.HttpResponse

class SimActivationRepository(
    private val mobileApiDataSource: MobileApiDataSource
) {

    /**
     * Checks a SIM before activation. The msisdn, converted by to04, is sent both as the request
     * parameter and as mobileNumber in the body. The code checks run in the order written:
     * SimValidation first, then SimAlreadyActive, MsisdnNotFound and OrderNumberNotFound.
     */
    @Throws(
        SimValidationException::class,
        SimAlreadyActiveException::class,
        InvalidSimNumberException::class,
        MsisdnNotFoundException::class,
        OrderNumberNotFoundException::class
    )
    suspend fun validateSim(data: SimValidationRequestData): OrderTypeVo =
        mobileApiDataSource.suspendValidateSim(
            distributionchannel = DistributionChannel.App.value,
            msisdn = data.msisdn.to04(),
            simActivationVo = SimActivationVo(
                iccid = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
                mobileNumber = data.msisdn.to04(),
                orderNumber = data.orderNumber
            )
        )
            .throwIfErrorContains(
                SimValidationException,
                ErrorCodes.SimValidation
            )
            .throwIfErrorContains(
                SimAlreadyActiveException,
                ErrorCodes.SimAlreadyActive
            )
            .throwIfErrorContains(
                MsisdnNotFoundException,
                ErrorCodes.MsisdnNotFound
            )
            .throwIfErrorContains(
                OrderNumberNotFoundException,
                ErrorCodes.OrderNumberNotFound
            )
            .getOrThrow()

    /**
     * Activates a SIM for an anonymous customer and adds the third-party SIM, account type and
     * account number to the body. accountType is null when portInType is null. Only the
     * SimValidation and SimNotFound codes are paired with exceptions here.
     */
    @Throws(
        SimValidationException::class,
        InvalidSimNumberException::class,
        SimNotFoundException::class
    )
    suspend fun activateSim(data: SimActivationRequestData): HttpResponse =
        mobileApiDataSource.suspendActivateSimForAnonymousCustomer(
            DistributionChannel.App.value,
            data.msisdn.to04(),
            SimActivationVo(
                iccid = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
                mobileNumber = data.msisdn.to04(),
                orderNumber = data.orderNumber,
                iccid3dParty = data.simNumberThirdParty,
                accountType = data.portInType?.value,
                accountNumber3dParty = data.accountNumberThirdParty
            )
        )
            .throwIfErrorContains(
                SimValidationException,
                ErrorCodes.SimValidation
            )
            .throwIfErrorContains(
                SimNotFoundException,
                ErrorCodes.SimNotFound
            )
            .getOrThrow()

    /**
     * Backend error codes that the two methods pair with exceptions. The object is private to this
     * class, so a same-named object in another repository does not clash with it.
     */
    private object ErrorCodes {
        const val SimValidation = "OCAPI-VAL-422"
        const val SimAlreadyActive = "OCAPI-VAL-426"
        const val OrderNumberNotFound = "OCAPI-VAL-667"
        const val MsisdnNotFound = "OCAPI-VAL-666"
        const val SimNotFound = "OCAPI-ERR-ODMS107"
    }
}

/*
 * Turns SIM validation and activation requests into SimActivationVo calls on the mobile interactor
 * from the service container, always for the App distribution channel. The msisdn is normalized
 * with to04 and the SIM number formatted as an ICCID before any call. Chosen OCAPI error codes are
 * raised as domain exceptions before getOrThrow unwraps the result.
 */
package co.selrania.base.mybase.mobileonboarding


import co.selrania.base.ocapi.mobile.suspendValidateSim
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.mobileonboarding.model.DistributionChannel
import co.selrania.base.mybase.mobileonboarding.model.SimActivationRequestData
import co.selrania.base.mybase.mobileonboarding.model.SimValidationRequestData
import co.selrania.base.mybase.mobileonboarding.util.SimNumberFormatter
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.ocapi.mobile.model.OrderTypeVo
import co.selrania.base.data.models.mobile.SimActivationVo
import io.ktor.client.statement.HttpResponse

internal class SimActivationService(private val serviceContainer: ServiceContainer) {

    suspend fun validateSim(data: SimValidationRequestData): OrderTypeVo {
        // formatAsIccidOrThrow runs while the request is built, so an unusable SIM number fails
        // before any remote call.
        val request = SimActivationVo(
            msisdn = data.msisdn.to04(),
            orderNumber = data.orderNumber,
            simNumber = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
        )

        // The first parameter of suspendValidateSim is left at its default
        return serviceContainer.mobileInteractor
            .suspendValidateSim(
                distributionChannel = DistributionChannel.App.value,
                msisdn = data.msisdn.to04(),
                simActivation = request
            )
            .throwIfErrorContains(SimValidationException, ErrorCodes.SimValidation)
            .throwIfErrorContains(SimAlreadyActiveException, ErrorCodes.SimAlreadyActive)
            .getOrThrow()
    }

    suspend fun activateSim(data: SimActivationRequestData): HttpResponse {
        val request = SimActivationVo(
            msisdn = data.msisdn.to04(),
            orderNumber = data.orderNumber,
            simNumber = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
            simNumberThirdParty = data.simNumberThirdParty,
            accountNumberThirdParty = data.accountNumberThirdParty,
            portInType = data.portInType?.value,
        )

        return serviceContainer.mobileInteractor
            .suspendActivateSimForAnonymousCustomer(DistributionChannel.App.value, data.msisdn.to04(), request)
            .throwIfErrorContains(SimValidationException, ErrorCodes.SimValidation)
            .getOrThrow()
    }

    private object ErrorCodes {
        const val SimValidation = "OCAPI-VAL-422"
        const val SimAlreadyActive = "OCAPI-VAL-426"
    }
}

/*
 * Creates an applicant through the Onfido repository and bundles the returned id and token with
 * the certificate pinning string read from remote config.
 */
package co.selrania.base.domain.usecases.onfido

import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.onfido.OnfidoApplicantData
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.repositories.OnfidoRepository

/**
 * Creates an applicant/user in onfido service
 */
class CreateOnfidoApplicantUseCase(
    private val onfidoRepository: OnfidoRepository,
    private val remoteConfig: RemoteConfigDataSource
) {

    suspend fun execute(firstName: String? = null, lastName: String? = null): OnfidoApplicantData {
        val certificatePinning = remoteConfig.getString(RemoteConfigKeys.MobileOnboarding.Identification.OnfidoCertificate)
        val createResponse = onfidoRepository.createApplicant(firstName, lastName)
        // Only the id and token of the response are kept. Both name arguments default to null and
        // reach the repository as given.
        return OnfidoApplicantData(createResponse.id, createResponse.token, certificatePinning)
    }
}

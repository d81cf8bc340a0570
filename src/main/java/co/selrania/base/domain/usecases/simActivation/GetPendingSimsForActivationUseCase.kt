package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.SimType
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.flow.first

/**
 * Returns the SIM cards whose activation is in progress, have a known SIM type
 * and carry enough data for the activation flow.
 */
class GetPendingSimsForActivationUseCase(
    private val userRepository: UserRepository
) {
    /**
     * The repository filters by status; the SIM type and activation data checks are applied here.
     */
    suspend fun execute(
        policy: FetchPolicy = FetchPolicy.NETWORK_ELSE_CACHE
    ): List<SimCard> {
        // Only the first emission of the flow is used; later values are ignored.
        return userRepository
            .getSimCards(
                policy,
                SimCard.Status.ActivationInProgress
            )
            .unwrap()
            .first()
            .filter { it.simType != SimType.Unknown && it.hasSufficientActivationData() }
    }

    /**
     * A physical SIM needs only a non-blank MSISDN; a null or blank eSIM field excludes the card.
     */
    private fun SimCard.hasSufficientActivationData(): Boolean {
        return when (this) {
            is SimCard.ESim -> {
                // An eSIM needs its MSISDN, QR code, PIN and PUK
                msisdn.isNotBlank()
                    && (qrCodeValue?.isNotBlank() == true)
                    && (pinCode?.isNotBlank() == true)
                    && (pukCode?.isNotBlank() == true)
            }

            is SimCard.Physical -> msisdn.isNotBlank()
        }
    }
}

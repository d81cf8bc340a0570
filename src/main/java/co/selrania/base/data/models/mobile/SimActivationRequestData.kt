/*
 * Carries the inputs for activating a SIM, with the number and SIM number required, and on
 * construction checks that a port-in request supplies the third-party identifier its account type
 * needs.
 */
package co.selrania.base.data.models.mobile

data class SimActivationRequestData(
    val msisdn: String,
    val simNumber: String,
    val orderNumber: String? = null,
    val portInType: MOPortInAccountType? = null,
    val simNumberThirdParty: String? = null,
    val accountNumberThirdParty: String? = null,
    val imei: String? = null,
) {
    /**
     * requireNotNull throws IllegalArgumentException, so an invalid combination can never be
     * constructed; a null portInType or any other type skips every check.
     */
    init {
        when (portInType) {
            MOPortInAccountType.Prepaid, MOPortInAccountType.Subscription -> {
                requireNotNull(simNumberThirdParty) { "For portInType $portInType simNumberThirdParty must not be null." }
            }

            MOPortInAccountType.BusinessSubscription -> {
                requireNotNull(accountNumberThirdParty) { "For portInType $portInType accountNumberThirdParty must not be null." }
            }

            else -> {}
        }
    }
}

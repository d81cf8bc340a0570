package co.selrania.base.mybase.mobileonboarding.model

/**
 * @param msisdn: Phone number
 * @param simNumber: SIM card number
 * @param orderNumber: Optional
 * @param simNumberThirdParty: Mandatory, if [portInType] is Prepaid or Subscription
 * @param accountNumberThirdParty: Mandatory, if [portInType] is BusinessSubscription
 */
data class SimActivationRequestData(
    val msisdn: String,
    val simNumber: String,
    val orderNumber: String? = null,
    val portInType: MOPortInAccountType? = null,
    val simNumberThirdParty: String? = null,
    val accountNumberThirdParty: String? = null
) {
    /**
     * Construction throws IllegalArgumentException when the field that portInType requires is
     * null. Only null is rejected, so a blank string still passes.
     */
    init {
        when (portInType) {
            MOPortInAccountType.Prepaid,
            MOPortInAccountType.Subscription -> {
                if (simNumberThirdParty == null)
                    throw IllegalArgumentException("For portInType $portInType simNumberThirdParty must not be null.")
            }

            // Only accountNumberThirdParty is checked here, so simNumberThirdParty may be null or
            // set.
            MOPortInAccountType.BusinessSubscription -> {
                if (accountNumberThirdParty == null)
                    throw IllegalArgumentException("For portInType $portInType accountNumberThirdParty must not be null.")
            }

            else -> {
                // No third-party data required
            }
        }
    }
}

/*
 * Input for starting a voucher activation, checked when it is built: the init block throws
 * IllegalArgumentException when the chosen third-party port-in type lacks its required field, so
 * no instance, even one made by copy(), breaks that rule.
 */
package co.selrania.base.mybase.mobileonboarding.model

data class StartVoucherActivationRequestData(
    val msisdn: String? = null,
    val simNumber: String,
    val portInTypeThirdParty: MOPortInAccountType? = null,
    val accountNumberThirdParty: String? = null,
    val simNumberThirdParty: String? = null,
    val voucherCode: String
) {
    init {
        // A null port-in type goes to else, so all third-party fields may stay null.
        when (portInTypeThirdParty) {
            MOPortInAccountType.Prepaid,
            MOPortInAccountType.Subscription -> {
                if (simNumberThirdParty == null)
                    throw IllegalArgumentException("For portInType $portInTypeThirdParty simNumberThirdParty must not be null.")
            }

            // Only the account number is checked here, and simNumberThirdParty may still be null.
            MOPortInAccountType.BusinessSubscription -> {
                if (accountNumberThirdParty == null)
                    throw IllegalArgumentException("For portInType $portInTypeThirdParty accountNumberThirdParty must not be null.")
            }

            else -> {
                // No third-party data required
            }
        }
    }
}

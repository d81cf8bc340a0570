/*
 * Holds voucher activation inputs and, on construction, requires the third-party number that the
 * chosen port-in type needs, throwing IllegalArgumentException otherwise.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.mobile.MOPortInAccountType

data class StartVoucherActivationRequestData(
    val msisdn: String? = null,
    val simNumber: String,
    val portInTypeThirdParty: MOPortInAccountType? = null,
    val accountNumberThirdParty: String? = null,
    val simNumberThirdParty: String? = null,
    val voucherCode: String
) {

    init {
        // Prepaid and Subscription need the third-party SIM number; a null port-in type skips both
        // checks.
        if (portInTypeThirdParty == MOPortInAccountType.Prepaid || portInTypeThirdParty == MOPortInAccountType.Subscription) {
            require(simNumberThirdParty != null) { "For portInType $portInTypeThirdParty simNumberThirdParty must not be null." }
        } else if (portInTypeThirdParty == MOPortInAccountType.BusinessSubscription) {
            // Business subscriptions need the account number instead.
            require(accountNumberThirdParty != null) { "For portInType $portInTypeThirdParty accountNumberThirdParty must not be null." }
        }
    }

}

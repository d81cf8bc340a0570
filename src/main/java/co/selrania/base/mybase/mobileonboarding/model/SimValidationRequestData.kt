package co.selrania.base.mybase.mobileonboarding.model

/**
 * @param msisdn: Phone number
 * @param simNumber: SIM card number
 * @param orderNumber: Optional
 */
data class SimValidationRequestData(
    val msisdn: String,
    val simNumber: String,
    val orderNumber: String? = null
)

/*
 * Carries msisdn and simNumber for SIM validation; orderNumber is optional and stays null when
 * omitted.
 */
package co.selrania.base.data.models.mobile

data class SimValidationRequestData(
    val msisdn: String,
    val simNumber: String,
    val orderNumber: String? = null,
)

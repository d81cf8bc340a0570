/*
 * Holds three nullable prefill fields; equality and copy come from the data class.
 */
package co.selrania.base.mobileonboarding.activation.input

data class SimActivationInputPrefillValues(
    val orderNumber: String?,
    val msisdn: String?,
    val simNumber: String?
)

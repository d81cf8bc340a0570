/*
 * Compile-time string constants for dispatch methods, each equal to its own name; a plain String
 * field is not limited to these values by its type.
 */
package co.selrania.base.ocapi.billing.model

object PaymentSettingsVoDispatchMethod {
    const val DIGITAL = "DIGITAL"

    const val PAPER = "PAPER"

    const val ETIS = "ETIS"

    const val ETIS_INV = "ETIS_INV"

    const val DOCCLE = "DOCCLE"

    const val ETIS_IDP = "ETIS_IDP"

    const val ETIS_GOV = "ETIS_GOV"

    const val PAPER_CPG = "PAPER_CPG"

    const val PAPER_DPL = "PAPER_DPL"

    const val PAPER_FCD = "PAPER_FCD"

    const val PAPER_LCD = "PAPER_LCD"

}

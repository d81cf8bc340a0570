/*
 * String constants for languages, each value equal to its name, regional variants joined by
 * underscore.
 */
package co.selrania.base.data.models.billing

object PaymentInitiationVoLanguage {
    const val BE = "BE"
    const val DE = "DE"
    const val EN_UK = "EN_UK"
    const val EN_US = "EN_US"
    const val FR = "FR"
    const val FR_BE = "FR_BE"
    const val NL = "NL"
}

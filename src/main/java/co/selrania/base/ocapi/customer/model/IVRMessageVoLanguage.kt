/*
 * Uppercase language code strings, declared as compile-time constants.
 */
package co.selrania.base.ocapi.customer.model

object IVRMessageVoLanguage {
    const val FR = "FR"
    const val NL = "NL"
    const val EN = "EN"
}

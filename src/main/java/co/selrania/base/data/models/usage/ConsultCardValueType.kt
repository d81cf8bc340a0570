/*
 * String constants for consult card value types; each value equals its constant name.
 */
package co.selrania.base.data.models.usage

object ConsultCardValueType {
    const val TEXT = "TEXT"
    const val PROGRESS = "PROGRESS"
    const val MONEYCARD = "MONEYCARD"
    const val TEXTUAL_DONUT = "TEXTUAL_DONUT"
}

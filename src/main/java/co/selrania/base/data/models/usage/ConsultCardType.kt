/*
 * String constants for consult card types; each value equals its constant name.
 */
package co.selrania.base.data.models.usage

object ConsultCardType {
    const val DATA = "DATA"
    const val TEXT = "TEXT"
    const val VOICE = "VOICE"
    const val MONETARY = "MONETARY"
}

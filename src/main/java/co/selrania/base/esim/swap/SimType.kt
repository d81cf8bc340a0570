/*
 * Two SIM kinds for the swap flow; PHYSICAL is the default.
 */
package co.selrania.base.esim.swap

enum class SimType {
    ESIM,
    PHYSICAL;

    fun isEsim() = this == ESIM
    fun isPhysical() = this == PHYSICAL

    companion object {
        fun default() = PHYSICAL
    }
}

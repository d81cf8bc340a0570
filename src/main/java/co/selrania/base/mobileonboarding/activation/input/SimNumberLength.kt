package co.selrania.base.mobileonboarding.activation.input

/**
 * Length of SIM number.
 * @param size length of SIM number
 */
enum class SimNumberLength(val size: Int) {
    /**
     * Short SIM number.
     */
    Short(4),

    /**
     * Long SIM number.
     */
    Long(13)
}

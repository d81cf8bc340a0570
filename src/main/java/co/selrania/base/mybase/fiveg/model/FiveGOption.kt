/*
 * Maps option strings to constants by epc, ignoring case, and returns NONE for any value that
 * matches nothing.
 */
package co.selrania.base.mybase.fiveg.model

enum class FiveGOption(val epc: String) {
    NONE("None"),
    VASP0001("VASP0001"),
    VASP0002("VASP0002");

    companion object {
        infix fun from(value: String): FiveGOption =
            values().firstOrNull { it.epc.equals(value, ignoreCase = true) } ?: NONE

        fun String.toFiveGOption() = from(this)
    }
}

/*
 * Maps raw SIM type strings to enum constants, matching without regard to case.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
enum class SimType(val value: String) {
    Unknown(""),
    Physical("PHYSICAL_SIM"),
    Esim("E_SIM");

    companion object {
        /**
         * Null or unmatched input falls back to Unknown; for example, "e_sim" gives Esim.
         */
        fun from(value: String?) = SimType.values()
            .firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}

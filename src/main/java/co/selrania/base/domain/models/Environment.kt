/*
 * Serializable enum whose constants each carry a lowercase string label.
 */
package co.selrania.base.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class Environment(val label: String) {
    PRD("prd"),
    UAT("uat"),
    SUP("sup"),
    INT("int"),
    LAT("lat"),
    TRG("trg"),
}

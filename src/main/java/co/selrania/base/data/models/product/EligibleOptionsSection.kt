/*
 * Groups EligibleOptionCategory entries under one EligibleOptionsType; the empty class body adds
 * no members.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.EligibleOptionCategory
import kotlinx.serialization.Serializable

@Serializable
data class EligibleOptionsSection(val type: EligibleOptionsType, val options: List<EligibleOptionCategory>) {

}

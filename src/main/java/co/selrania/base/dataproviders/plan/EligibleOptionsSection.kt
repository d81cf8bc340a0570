/*
 * Serializable group that tags a list of eligible option categories with one EligibleOptionsType,
 * nested in EligibleOptionsOverviewData.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.EligibleOptionCategory
import kotlinx.serialization.Serializable

@Serializable
internal data class EligibleOptionsSection(
    val type: EligibleOptionsType,
    val options: List<EligibleOptionCategory>
)

/*
 * Serializable overview holding a pending-changes flag and the list of eligible option sections.
 */
package co.selrania.base.dataproviders.plan

import kotlinx.serialization.Serializable

@Serializable
internal data class EligibleOptionsOverviewData(
    val hasPendingChanges: Boolean,
    val optionCategories: List<EligibleOptionsSection>
)

/*
 * Serializable summary of eligible options grouped into sections, with a pending-changes flag and
 * a nullable remaining credit.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class EligibleOptionsOverviewData(
    val hasPendingChanges: Boolean,
    val optionCategories: List<EligibleOptionsSection>,
    val remainingCredit: Price?
)

/*
 * Carries one plan's details as a serializable value: identity, category, characteristic sections,
 * and optional change, fee, handset and out-of-bundle data.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.usage.OutOfBundleState
import kotlinx.serialization.Serializable

@Serializable
data class PlanDetailData(
    val id: String,
    val name: String,
    val planType: ProductCategory,
    val uspPlanType: UspPlanType,
    val changePlanCTA: ChangePlanCTA?,
    val characteristicSections: List<PlanCharacteristicSection>,
    val pendingChanges: Boolean = false,
    val earlyTerminationFee: TerminationFee? = null,
    val handset: Handset?,
    val outOfBundleState: OutOfBundleState?,
)

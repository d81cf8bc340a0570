/*
 * Carries one plan's details as a single serializable value: its category, an optional change-plan
 * action, characteristic sections and optional fee, handset and usage state.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.product.UspPlanType
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.mybase.migrations.TerminationFee
import kotlinx.serialization.Serializable

/**
 * Only pendingChanges and earlyTerminationFee have defaults, so kotlinx.serialization can decode
 * input that lacks just those two fields.
 */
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
    val outOfBundleState: OutOfBundleState?
)

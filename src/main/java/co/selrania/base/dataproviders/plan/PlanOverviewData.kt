/*
 * Carries a plan's overview as one serializable value: identity, category, optional price,
 * characteristic sections, options, change-plan action, handset and out-of-bundle state.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.product.OptionsSection
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

/**
 * Only pendingChanges has a default, so decoding treats it as false when absent; under default
 * Json settings the nullable fields still need an explicit value.
 */
@Serializable
data class PlanOverviewData(
    val id: String,
    val name: String,
    val planType: ProductCategory,
    val monthlyPrice: Price?,
    val characteristicSections: List<PlanCharacteristicSection>,
    val activeOptions: OptionsSection?,
    val changePlanCTA: ChangePlanCTA?,
    val pendingChanges: Boolean = false,
    val handset: Handset?,
    val outOfBundleState: OutOfBundleState?
)

/*
 * Holds one plan's overview as a serializable value, with its category, optional price,
 * characteristic sections, options, change-plan action, handset and out-of-bundle state.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.usage.OutOfBundleState
import kotlinx.serialization.Serializable

/**
 * Only pendingChanges has a default, so it alone may be absent when decoding with the default
 * configuration, and it then reads as false.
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

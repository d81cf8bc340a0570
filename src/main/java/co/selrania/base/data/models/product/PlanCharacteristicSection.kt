/*
 * Groups the plan characteristics that belong to a single detail type, so they can be serialized
 * as one section.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.DetailType
import kotlinx.serialization.Serializable

@Serializable
data class PlanCharacteristicSection(
    val type: DetailType,
    val characteristics: List<PlanCharacteristic>
)

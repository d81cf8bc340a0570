/*
 * Groups the plan characteristics that share one DetailType into a serializable section.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.DetailType
import kotlinx.serialization.Serializable

@Serializable
data class PlanCharacteristicSection(
    val type: DetailType,
    val characteristics: List<PlanCharacteristic>
)

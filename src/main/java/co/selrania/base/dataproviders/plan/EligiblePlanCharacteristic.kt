/*
 * Serializable characteristic of an eligible plan; title, amount and exceeding rate may be null,
 * while type may not.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.product.Rate
import co.selrania.base.data.models.migration.DetailType
import kotlinx.serialization.Serializable

@Serializable
data class EligiblePlanCharacteristic(
    val title: String?,
    val amount: Amount?,
    val exceedingRate: Rate?,
    val type: DetailType,
)

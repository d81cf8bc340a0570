/*
 * Serializable value describing one plan characteristic.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.DetailType
import kotlinx.serialization.Serializable

/**
 * Only type must be non-null; amountPromo defaults to null and module-internal weight to 100.
 */
@Serializable
data class EligiblePlanCharacteristic(
    val title: String?,
    val amount: Amount?,
    val amountPromo: Amount? = null,
    val exceedingRate: Rate?,
    val type: DetailType,
    internal val weight: Int = 100
)

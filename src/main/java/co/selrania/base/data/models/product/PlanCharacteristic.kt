/*
 * Serializable plan characteristic whose title, amount and exceeding rate are each nullable, but
 * at least one must be present.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class PlanCharacteristic(
    val title: String?,
    val amount: Amount?,
    val exceedingRate: Rate?,
) {

    init {
        // Throws IllegalArgumentException when all three fields are null.
        require(title != null || amount != null || exceedingRate != null)
    }
}

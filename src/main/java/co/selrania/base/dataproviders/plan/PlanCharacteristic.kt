/*
 * Serializable plan characteristic whose three fields are each optional but never all null.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.product.Rate
import kotlinx.serialization.Serializable

@Serializable
data class PlanCharacteristic(
    val title: String?,
    val amount: Amount?,
    val exceedingRate: Rate?
) {
    init {
        // Throws IllegalArgumentException when title, amount and exceedingRate are all null.
        require(title != null || amount != null || exceedingRate != null)
    }

    /**
     * The empty companion lets PlanConverter attach from as an extension.
     */
    companion object
}

/*
 * Serializable description of an eligible plan, holding its price, category, characteristics,
 * selling points and a flag for the current plan.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

/**
 * Only isCurrentPlan has a default, so input may omit it and get false; every other property must
 * be present to deserialize.
 */
@Serializable
public data class EligiblePlan(
    public val id: String,
    public val name: String,
    public val price: Price,
    public val type: ProductCategory,
    public val characteristics: List<EligiblePlanCharacteristic>,
    public val isCurrentPlan: Boolean = false,
    public val usps: List<EligiblePlanUSP>,
)

/*
 * Holds one included entry of a product as a serializable value, with text fields, a mandatory
 * flag and a nested list of settings.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional and leaves
 * it null when its key is absent from the input.
 */
@Serializable
public data class IncludedVo(
    public val bucketType: String? = null,
    public val eventDiscountId: String? = null,
    public val externalProductCode: String? = null,
    public val id: String? = null,
    public val label: String? = null,
    public val mandatory: Boolean? = null,
    public val policyName: String? = null,
    public val settings: List<SettingsVo>? = null,
    public val spec: String? = null,
    public val specurl: String? = null,
)

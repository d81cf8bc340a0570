/*
 * Holds one product record as a kotlinx.serialization model, where every field is nullable and
 * defaults to null except three required ones.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val category: List<String>? = null,
    val characteristics: Characteristics? = null,
    val customercategories: List<String>? = null,
    val externalProductCode: String? = null,
    val labelkey: String,
    val languageSpecifications: List<Specification>? = null,
    val localizedcontent: List<LocalizedContent>,
    val priceType: String? = null,
    val productid: String,
    val producttype: String? = null,
    val rates: List<Rate>? = null,
    val services: List<Service>? = null,
    val shortdescription: ShortDescription? = null,
    val subcategory: Subcategory? = null,
    val unlimited: Boolean? = null,
    val usageBasedRatePlan: Boolean? = null,
    val usageLimits: UsageLimitsVo? = null,
    val weight: Long? = null,
)

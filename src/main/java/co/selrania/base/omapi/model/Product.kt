/*
 * Describes one product as a kotlinx.serialization data class, gathering nested rate, service,
 * specification and content types into one record; only labelkey, localizedcontent and productid
 * have no default.
 */
package co.selrania.base.omapi.model

import co.selrania.base.data.models.product.omapi.Rate


import co.selrania.base.data.models.product.omapi.Characteristics
import co.selrania.base.data.models.product.omapi.LocalizedContent
import co.selrania.base.data.models.product.omapi.Service
import co.selrania.base.data.models.product.omapi.ShortDescription
import co.selrania.base.data.models.product.omapi.Specification
import co.selrania.base.data.models.product.omapi.Subcategory
import co.selrania.base.data.models.product.omapi.UsageLimitsVo
import kotlinx.serialization.Serializable

@Serializable
data class Product(
  val category: List<String>? = null,
  val characteristics: Characteristics? = null,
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
  val weight: Long? = null
)

/*
 * Serializable payment alias carrying card brand, expiry date, number and id as nullable strings;
 * any missing JSON key falls back to its null default.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentAliasVo(

  @SerialName(value = "cardBrand")
  val cardBrand: String? = null,

  @SerialName(value = "cardExpiryDate")
  val cardExpiryDate: String? = null,

  @SerialName(value = "cardNumber")
  val cardNumber: String? = null,

  @SerialName(value = "id")
  val id: String? = null
)

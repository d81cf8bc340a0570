package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * Used Discount
 * Used Discounts
 */
@Serializable
public data class UsedDiscountsVo(

  /**
   * currency
   */
  public val currency: String? = null,

  public val deviceName: String? = null,

  /**
   * discountedPrice
   */
  public val discountedPrice: String? = null,

  public val durationLeft: DurationLeftVo? = null,

  public val endDateOfContract: String? = null,

  public val etf: String? = null,

  public val initialPrice: String? = null,

  public val startDateOfContract: String? = null,
)

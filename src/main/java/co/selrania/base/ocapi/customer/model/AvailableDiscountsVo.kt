package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The available discounts of a discount-details answer; nothing in the app reads its fields. */
@Serializable
class AvailableDiscountsVo

package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/** The top-up payment eligibility the product service answers; the layer passes it through whole and reads none of its fields. */
@Serializable
class EligibleTopupPaymentVo

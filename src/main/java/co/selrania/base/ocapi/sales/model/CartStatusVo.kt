package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/** The cart status sent with a sales order; the layer passes it through whole and reads none of its fields. */
@Serializable
class CartStatusVo

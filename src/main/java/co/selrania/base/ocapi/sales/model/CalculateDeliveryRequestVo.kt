package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/** The delivery calculation request sent to the sales service; the layer passes it through whole and reads none of its fields. */
@Serializable
class CalculateDeliveryRequestVo

package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The GDPR request sent to the customer service; the layer passes it through whole and reads none of its fields. */
@Serializable
class GdprRequestVo

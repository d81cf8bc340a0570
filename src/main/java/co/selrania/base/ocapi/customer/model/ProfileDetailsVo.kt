package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The profile details the customer service answers; the layer passes it through whole and reads none of its fields. */
@Serializable
class ProfileDetailsVo

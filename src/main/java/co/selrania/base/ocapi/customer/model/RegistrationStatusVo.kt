package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The registration status the customer service answers; the layer passes it through whole and reads none of its fields. */
@Serializable
class RegistrationStatusVo

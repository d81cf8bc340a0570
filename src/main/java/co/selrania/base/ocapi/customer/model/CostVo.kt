package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The cost of an appointment; nothing in the app reads its fields. */
@Serializable
class CostVo

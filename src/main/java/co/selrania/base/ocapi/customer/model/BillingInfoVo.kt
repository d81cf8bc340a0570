package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The billing info of an IVR message; nothing in the app reads its fields. */
@Serializable
class BillingInfoVo

package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The communication info of an IVR message; nothing in the app reads its fields. */
@Serializable
class CommunicationInfoVo

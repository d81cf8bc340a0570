package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/** The service info sent to the mobile service; the layer passes it through whole and reads none of its fields. */
@Serializable
class ServiceInfoVo

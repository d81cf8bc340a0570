package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/** The call-block options sent with a barring setting; the layer passes it through whole and reads none of its fields. */
@Serializable
class CallBlockOptionsVo

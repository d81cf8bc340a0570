package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/** The error part of a SIM activation answer; nothing in the app reads its fields. */
@Serializable
class ErrorVo

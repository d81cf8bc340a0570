package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

//Required	Name	Description
//No	type	Type of the service restriction. Such as SCOPE or ANONYMOUS.
//No	values	Values of the specific service.

@Serializable
data class PrivilegeVo(
	val type: String? = null,
	val values: List<String>? = null
)

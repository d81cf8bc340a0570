/*
 * Serializable contact-method type and value, each defaulting to null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class ContactMethodVo(val type: String? = null, val value: String? = null)

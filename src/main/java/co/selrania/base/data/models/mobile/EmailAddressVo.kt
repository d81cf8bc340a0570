/*
 * Serializable wrapper for one optional email string, null when the field is absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressVo(
    val email: String? = null,
)

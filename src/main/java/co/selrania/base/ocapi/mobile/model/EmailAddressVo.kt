/*
 * Serializable wrapper for one nullable email string, left null when the field is absent.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressVo(
    val email: String? = null
)

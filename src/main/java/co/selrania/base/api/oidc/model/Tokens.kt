/*
 * Serializable token set; all six fields are required, none nullable or defaulted.
 */
package co.selrania.base.api.oidc.model

import kotlinx.serialization.Serializable

@Serializable
data class Tokens(
    val access_token: String,
    val token_type: String,
    val refresh_token: String,
    val expires_in: Long,
    val scope: String,
    val id_token: String
)

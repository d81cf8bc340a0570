/*
 * Holds a user registration reply that kotlinx.serialization decodes into six string fields.
 */
package co.selrania.base.ocapi.onfido.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class OnfidoUserRegistrationResponse(
    val id: String,
    val status: String,
    val customerNumber: String,
    val lastName: String,
    val firstName: String,
    val token: String,
)

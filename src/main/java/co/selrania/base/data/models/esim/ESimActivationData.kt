/*
 * Serializable eSIM activation details; only simNumber may be null, and every other field is
 * required.
 */
package co.selrania.base.data.models.esim

import kotlinx.serialization.Serializable

@Serializable
data class ESimActivationData(
    val msisdn: String,
    val simNumber: String?,
    val pinCode: String,
    val pukCode: String,
    val qrCodeValue: String,
)

/*
 * Serializable customer details; no field has a default, so decoding needs every one, nested
 * CustomerAddress included.
 */
package co.selrania.base.mybase.mobileonboarding.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerRequestData(
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val customerAddress: CustomerAddress,
    val language: String,
    val customerCategory: String
)

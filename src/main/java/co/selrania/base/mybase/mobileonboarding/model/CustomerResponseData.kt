/*
 * Four required, non-null string fields; kotlinx decoding fails when any is missing.
 */
package co.selrania.base.mybase.mobileonboarding.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponseData(
    val id: String,
    val parentId: String,
    val navsScore: String,
    val encryptedData: String
)

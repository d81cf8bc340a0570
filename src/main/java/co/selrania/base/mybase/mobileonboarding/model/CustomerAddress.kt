/*
 * Serializable reference to a customer address that holds only its id.
 */
package co.selrania.base.mybase.mobileonboarding.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerAddress(val id: String)

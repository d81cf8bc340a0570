/*
 * Holds one address for serialization, with street name and zip-or-city required and other parts
 * defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when streetname or ziporcity is absent, while the other fields may be left out.
 */
@Serializable
data class GdprAddressVo(
        val boxnumber: String? = null,
        val country: String? = null,
        val housenumber: String? = null,
        val housesubnumber: String? = null,
        val streetname: String,
        val ziporcity: String
)

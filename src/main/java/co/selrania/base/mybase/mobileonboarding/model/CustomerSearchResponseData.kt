/*
 * Maps a CustomerVo into a flat search result, converting its type and status through
 * CustomerMatchType.from and CustomerStatus.from. Only match is required and every other field
 * defaults to null, so a result can be built from a match value alone.
 */
package co.selrania.base.mybase.mobileonboarding.model

import co.selrania.base.data.models.customer.CustomerVo

data class CustomerSearchResponseData(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val addressId: String? = null,
    val customerNumber: String? = null,
    val match: CustomerMatchType,
    val status: CustomerStatus? = null,
    val token: String? = null
) {
    companion object {
        fun from(customerVo: CustomerVo): CustomerSearchResponseData {
            return try {
                with(customerVo) {
                    CustomerSearchResponseData(
                        id = id,
                        firstName = firstName,
                        lastName = lastName,
                        addressId = addressId,
                        customerNumber = customerNumber,
                        match = CustomerMatchType.from(type),
                        status = CustomerStatus.from(status),
                        token = token
                    )
                }
            } catch (e: NullPointerException) {
                // Any NullPointerException raised while mapping yields an empty result with match
                // None instead of propagating.
                CustomerSearchResponseData(match = CustomerMatchType.None)
            }
        }
    }
}

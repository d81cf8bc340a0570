/*
 * Turns a CustomerVo into a search result, passing its strings through and mapping its type and
 * status onto CustomerMatchType and CustomerStatus.
 */
package co.selrania.base.data.models.customer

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

        /**
         * Any NullPointerException raised while building the result yields one with every field
         * null and match set to None.
         */
        fun from(customerVo: CustomerVo): CustomerSearchResponseData {
            return try {
                CustomerSearchResponseData(
                    customerVo.id,
                    customerVo.firstName,
                    customerVo.lastName,
                    customerVo.addressId,
                    customerVo.customerNumber,
                    CustomerMatchType.from(customerVo.type),
                    CustomerStatus.from(customerVo.status),
                    customerVo.token
                )
            } catch (e: NullPointerException) {
                // match has no default value, so the fallback must supply one.
                CustomerSearchResponseData(match = CustomerMatchType.None)
            }
        }
    }
}

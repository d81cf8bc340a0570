/*
 * Serializable record of a company's enterprise number, name, legal form and address IDs.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class CompanyData(
    val belgianEnterpriseNumber: String,
    val companyName: String,
    val customerAddressId: String,
    val billingAddressId: String,
    val legalForm: String
)

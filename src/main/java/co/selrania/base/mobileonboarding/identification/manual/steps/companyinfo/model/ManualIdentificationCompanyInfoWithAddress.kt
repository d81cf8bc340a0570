/*
 * Bundles company details with separate delivery and billing addresses.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model

import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.ContactAddress

data class ManualIdentificationCompanyInfoWithAddress(
    val name: String,
    val enterpriseNumber: String? = null,
    val businessEntity: BusinessEntity? = null,
    val deliveryAddress: ContactAddress,
    val billingAddress: ContactAddress,
)

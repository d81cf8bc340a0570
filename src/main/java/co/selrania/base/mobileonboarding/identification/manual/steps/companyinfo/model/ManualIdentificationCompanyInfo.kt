/*
 * Carries a company's name, enterprise number and business entity, all non-null, for manual
 * identification.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model

import co.selrania.base.data.models.customer.BusinessEntity

data class ManualIdentificationCompanyInfo(
    val name: String,
    val enterpriseNumber: String,
    val businessEntity: BusinessEntity,
)

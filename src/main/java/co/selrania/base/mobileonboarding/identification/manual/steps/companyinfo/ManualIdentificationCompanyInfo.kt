/*
 * Holds the company name, enterprise number and business entity entered during manual
 * identification.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo

import co.selrania.base.ocapi.customer.model.BusinessEntity

data class ManualIdentificationCompanyInfo(
    val name: String,
    val enterpriseNumber: String,
    val businessEntity: BusinessEntity
)

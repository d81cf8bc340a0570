/*
 * Holds what the order overview shows about a mobile onboarding order: flow and order type,
 * identification method, contact details, addresses, SIM and plan. As a data class it gets value
 * equality and copy. Beyond flow, order type and identification method, only the legal address and
 * SIM type are non-null.
 */
package co.selrania.base.mobileonboarding.order.overview

import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod

data class OrderOverviewData(
    val flowType: MOFlowType,
    val orderType: OrderType,
    val identificationMethod: IdentificationMethod,
    val msisdn: String?,
    val email: String?,
    val contactPhoneNumber: String?,
    val addressLegal: ContactAddress,
    val companyName: String?,
    val businessEntity: BusinessEntity?,
    val addressBilling: ContactAddress?,
    val simNumber: String?,
    val simType: SimType,
    val portInSimNumber: String?,
    val planInfo: MobileOnboardingEligiblePlanInfo?,
)

package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.UserInfo

private fun UserInfo.getPlanType(): PlanType? {
    // Order matters: prepaid wins over business, and a business customer maps to PostpaidBusiness
    // whatever its non-prepaid contract.
    return when {
        contractType == ContractType.Prepaid -> PlanType.Prepaid
        customerType == CustomerType.Business -> PlanType.PostpaidBusiness
        contractType == ContractType.Postpaid -> PlanType.PostpaidResidential
        else -> null
    }
}

/*
 * Classifies a Product by case-insensitive matches on its category, customer category, id and
 * type, and an OptionVo by its status; contractType builds on the prepaid and postpaid checks, and
 * specifications flattens service specs for find to search by label key.
 */
package co.selrania.base.data.models.product.omapi

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerCategory
import co.selrania.base.data.models.product.OptionVo

fun Product.isPrepaid() = category?.any { it.contains("PrePaid Mobile", true) } ?: false

fun Product.isPostpaid() = category?.any { it.contains("Post-Paid Mobile", true) } ?: false

fun Product.isBusiness(): Boolean {
    // A non-null customercategories list decides alone, even when empty, so category is consulted
    // only when it is null.
    if (customercategories != null) return customercategories.any { it.contains(CustomerCategory.Business.value, true) }
    if (category != null) return category.any { it.contains("Base Pro", true) }
    return false
}

fun Product.isBase0() = productid.equals("BASE0000", true)

fun Product.isOption() = producttype.equals("OPTION", true)

fun Product.isMobileTariffPlan() = producttype.equals("MOBILE", true)

fun Product.isCancellationFee() = producttype.equals("Cancellation fee", true)

fun OptionVo.isActive() = status.equals("ACTIVE", true)

fun OptionVo.isCompleted() = status.equals("COMPLETED", true)

val Product.contractType: ContractType?
    get() = when {
        // Postpaid is checked first, so a product matching both phrases is postpaid.
        isPostpaid() -> ContractType.Postpaid
        isPrepaid() -> ContractType.Prepaid
        else -> null
    }

// All specifications of the services that have any
val Product.specifications: List<Specification>
    get() {
        val specs = arrayListOf<Specification>()
        // Skipping null or empty lists keeps the !! below from throwing; output keeps service
        // order, then spec order.
        services.orEmpty().filter { !it.specifications.isNullOrEmpty() }.forEach {
            it.specifications!!.forEach { spec ->
                specs.add(spec)
            }
        }
        return specs
    }

fun List<Specification>.find(id: String?): Specification? {
    // Blank or null ids return null without scanning; otherwise the first case-insensitive label
    // key match wins.
    if (id.isNullOrBlank()) return null
    return this.firstOrNull { it.labelkey.equals(id, true) }
}

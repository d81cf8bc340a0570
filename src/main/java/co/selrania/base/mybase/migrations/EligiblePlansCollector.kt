/*
 * Builds the list of plans a user's phone line may migrate to and emits it once to the collector.
 * It fetches eligible offerings for the number, drops technical offers and non-mobile-tariff
 * products, and attaches each plan's options with their active state. It then keeps only
 * categories the user has permission to see and sorts the plans by fee. All spec lookups in one
 * call share a single map.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.product.EligibleProductOfferingVo
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.omapi.isMobileTariffPlan
import co.selrania.base.repositories.user.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<EligibleProduct>>.emitEligiblePlans(
    user: UserInfo,
    service: MigrationsService,
    language: String,
    showPriceExclVat: Boolean,
) {
    val phone = user.phoneNumber.to04()
    // This map goes to getSpec, and getSpec is passed into isOptionSelected, so every spec lookup
    // in this call uses the same map.
    val specs = mutableMapOf<String, Product>()
    val getSpec = service.getSpec(specs)
    val getOptionSelected = service.isOptionSelected(phone, getSpec)
    // getOrThrow makes a failed retrieval propagate as an exception, so nothing is emitted.
    val offeringsResult: List<EligibleProductOfferingVo> = service.container.productInteractor
        .suspendRetrieveEligibleProductOfferings(phoneNumber = phone).getOrThrow()

    // The specurl null check in the filter lets the later specurl!! calls succeed.
    val eligibleProducts = offeringsResult
        .mapNotNull { it.eligibleOffers }
        .flatten()
        // Technical offers are never proposed as plans
        .filter { it.specurl != null && it.id?.startsWith("TECH") != true }
        .map { it to getSpec(it.specurl!!) }
        .filter { (_, spec) -> spec.isMobileTariffPlan() }
        .map {
            // Options with no spec url are skipped, and each remaining option is marked Active or
            // Inactive by getOptionSelected.
            val options: List<EligibleOption> = it.first.optionProducts.orEmpty()
                .filter { p -> p.specurl != null }
                .map { p -> getSpec(p.specurl!!) to p }
                .map { pair ->
                    EligibleOption.from(
                        spec = pair.first,
                        language = language,
                        price = pair.second.price,
                        showPriceExclVat = showPriceExclVat,
                    )
                }
                .map { o ->
                    o.copy(
                        status = if (getOptionSelected(o.id)) EligibleOptionStatus.Active
                        else EligibleOptionStatus.Inactive
                    )
                }
            // distinct runs after the status is set, so it removes only options whose copies are
            // equal in every field.
            EligibleProduct.from(language, it.second, it.first, options.distinct().toMutableList())
        }
        .filter {
            // A plan is kept only if its category is Prepaid, Postpaid or BasePro and the user
            // holds that category's permission.
            when (it.category) {
                ProductCategory.Prepaid.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_PREPAID_PLANS)
                ProductCategory.Postpaid.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_POSTPAID_PLANS)
                ProductCategory.BasePro.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_BASEPRO_PLANS)
                else -> false
            }
        }
        .sortedBy { it.taxIncludedFirstTwelveMonthFee }
    // A single list is emitted, even when it is empty.
    emit(eligibleProducts)
}

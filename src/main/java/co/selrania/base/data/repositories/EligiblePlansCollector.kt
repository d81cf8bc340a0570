/*
 * Builds the list of plans a customer can migrate to and emits it once into a flow. Eligible
 * offerings for the customer's number are fetched, technical and non-plan offers are removed, and
 * each remaining offer's specification and option specifications are resolved through a cache
 * local to this call. Each option is then marked Active or Inactive by checking it against the
 * current plan. Plans are kept only where the user holds the matching category permission, sorted
 * by category and emitted as a single list. A failed offering lookup or a specification that
 * resolves to null throws instead of emitting.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.from
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.isMobileTariffPlan
import co.selrania.base.data.models.to04
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<List<EligibleProduct>>.emitEligiblePlans(
    migrationsRepository: MigrationsRepository,
    user: UserInfo,
    language: String,
    showPriceExclVat: Boolean,
) {
    val msisdn = user.phoneNumber.to04()
    // Maps spec URL to product and is handed to every ProductSpecLoader, so whatever it stores
    // lasts only for this one call.
    val cachedProducts = mutableMapOf<String, Product?>()
    // Starts empty and is handed to every OptionSelectionChecker, so any state it holds about the
    // current plan's options is shared by all checks in this call.
    val selectedOptions = Ref.ObjectRef<List<String>?>()

    // Resolves a product specification, reusing earlier lookups
    suspend fun getSpec(specUrl: String): Product =
        ProductSpecLoader(cachedProducts, migrationsRepository)(specUrl)!!

    // Whether the option is already on the customer's current plan
    suspend fun isOptionSelected(optionId: String?): Boolean =
        optionId != null && OptionSelectionChecker(selectedOptions, migrationsRepository, msisdn) { getSpec(it) }(optionId)

    //Get eligible options
    val eligibleOfferings =
        migrationsRepository.productApiDataSource.suspendRetrieveEligibleProductOfferings(
            identifier = msisdn
        ).getOrThrow()

    // Offerings without offers are dropped and their offers flattened; only offers whose
    // specification is a mobile tariff plan continue.
    eligibleOfferings
        .filter { it.eligibleOffers != null }
        .flatMap { it.eligibleOffers ?: emptyList() }
        // Technical offers are not shown as plans
        .filter { it.specurl != null && it.id?.startsWith("TECH") != true }
        .map { it to getSpec(it.specurl!!) }
        .filter { pair -> pair.second.isMobileTariffPlan() }
        .map { (rawEligibleProduct, eligibleSpecProduct) ->
            //Get available options for plan
            val options = (rawEligibleProduct.optionProducts ?: emptyList())
                .filter { it.specurl != null }
                .map { getSpec(it.specurl!!) to it }

            //Map to eligible option
            val eligibleOptions = options.map { optionPair ->
                EligibleOption.from(
                    product = optionPair.first,
                    language = language,
                    productPriceVo = optionPair.second.price,
                    showPriceExclVat = showPriceExclVat
                )
            }.map {
                // An option without an id is never treated as selected, so it always ends up
                // Inactive.
                val status = if (isOptionSelected(it.id)) {
                    EligibleOptionStatus.Active
                } else {
                    EligibleOptionStatus.Inactive
                }
                // Duplicates are removed only after the status is set, so equal options from
                // repeated option products collapse into one entry.
                it.copy(status = status)
            }.distinct().toMutableList()

            EligibleProduct.from(
                language = language,
                product = eligibleSpecProduct,
                offer = rawEligibleProduct,
                options = eligibleOptions,
            )
        }
        .filter {
            // Categories other than these three are hidden; for example, a Postpaid plan stays
            // only if the user has the postpaid permission, and the resulting list, possibly
            // empty, is emitted exactly once.
            when (it.category) {
                ProductCategory.Prepaid.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_PREPAID_PLANS)
                ProductCategory.Postpaid.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_POSTPAID_PLANS)
                ProductCategory.BasePro.value -> user.hasPermissions(Permission.MIGRATIONS_SEE_BASEPRO_PLANS)
                else -> false
            }
        }.sortedBy { it.category }
        .let { list ->
            emit(list)
        }
}

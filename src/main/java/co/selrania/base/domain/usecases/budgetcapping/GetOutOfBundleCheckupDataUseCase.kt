/*
 * Builds the data for an out-of-bundle checkup by loading user details, the plan with its options
 * and the out-of-bundle state at the same time, then combining them. Plan loading waits for the
 * user details because the VAT-exclusion permission decides how the plan is requested. The result
 * carries a recurring EUR total, the out-of-bundle state and the user's first name.
 */
package co.selrania.base.domain.usecases.budgetcapping

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.repositories.MigrationsRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class GetOutOfBundleCheckupDataUseCase(
    private val userRepository: UserRepository,
    private val migrationsRepo: MigrationsRepository,
    private val usageLimitsDataProvider: UsageLimitsDataProvider,
    private val getActiveMsisdnOrThrow: suspend () -> String,
    private val language: Language,
) {
    suspend fun execute(): OutOfBundleCheckupData = coroutineScope {
        val userDeferred = async {
            userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap()
                .first()
        }
        // The active-number lookup may throw; inside coroutineScope, any failing child cancels the
        // others and fails execute.
        val planDeferred = async {
            migrationsRepo
                .getPlanAndOptions(
                    FetchPolicy.CACHE_ELSE_NETWORK,
                    getActiveMsisdnOrThrow(),
                    language,
                    userDeferred.await().hasPermission(Permission.SEE_PRICES_EXCL_VAT),
                )
                .first()
        }
        val outOfBundleStateDeferred = async {
            usageLimitsDataProvider
                .getOutOfBundleState(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap()
                .first()
        }

        val plan = planDeferred.await()

        val user = userDeferred.await()
        // The same permission that shaped the plan request picks which plan price counts.
        val amount = if (user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)) {
            plan.priceExclVat
        } else {
            plan.price
        }
        // Options with no price add 0.0. For example, a plan at 20.0 with recurrent options 5.0
        // and 2.5 totals 27.5.
        val recurrentOptionsPrice = plan.enabledOptions.orNullIfEmpty()
            ?.filter { it.price?.type == PriceType.Recurrent }
            ?.sumOf { it.price?.amount ?: 0.0 }

        // listOfNotNull drops a null amount or options sum; if both are null the total is 0.0. A
        // null from Price.from throws IllegalStateException.
        OutOfBundleCheckupData(
            Price.from(
                listOfNotNull(amount, recurrentOptionsPrice).sum(),
                "EUR",
                PriceType.Recurrent,
            ) ?: error("Price should not be null; amount: $amount"),
            outOfBundleStateDeferred.await(),
            user.firstName,
        )
    }
}

/*
 * Picks the bottom navigation menu and its visible items from the active user's contract type and
 * permissions, and reports a recent move to a postpaid plan. Every property reads the user through
 * getUser, which prefers the repository's active user and otherwise blocks the calling thread on a
 * cache-else-network fetch. Nothing is stored between reads, so each property access repeats that
 * lookup.
 */
package co.selrania.base.main

import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.usecases.sales.HasRecentlyMigratedToPostpaidPlanUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class BottomNavViewModel(
    private val userRepo: UserRepository,
    private val hasRecentlyMigratedToPostpaidPlanUseCase: HasRecentlyMigratedToPostpaidPlanUseCase,
) : ViewModel() {

    private fun getUser(): UserInfo {
        return userRepo.activeUser ?: runBlocking {
            // If the flow fails, catch logs the error and completes it without a value, so first
            // then throws NoSuchElementException.
            userRepo.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().catch {
                ExceptionLogger.logException(it)
            }.first()
        }
    }

    val menuId: Int
        get() = when (getUser().contractType!!) {
            ContractType.Prepaid -> R.menu.prepaid
            ContractType.Postpaid -> R.menu.postpaid
        }

    val menuItems: List<Int>
        get() = when (getUser().contractType!!) {
            // listOfNotNull drops the null slot, so a prepaid user without TOPUP_VIEW gets four
            // items instead of five.
            ContractType.Prepaid -> listOfNotNull(
                R.id.usageOverview,
                if(getUser().hasPermission(Permission.TOPUP_VIEW)) R.id.topUpOverview else null,
                R.id.planOverview,
                R.id.supportOverview,
                R.id.moreOverview
            )

            ContractType.Postpaid -> listOfNotNull(
                R.id.usageOverview,
                if(getUser().hasPermission(Permission.INVOICES_VIEW)) R.id.invoicesOverview else null,
                R.id.planOverview,
                R.id.supportOverview,
                R.id.moreOverview)
        }

    val hasRecentlyMigratedPlan: Boolean
        get() {
            return hasRecentlyMigratedToPostpaidPlanUseCase.execute(getUser().phoneNumber.to04())
        }
}

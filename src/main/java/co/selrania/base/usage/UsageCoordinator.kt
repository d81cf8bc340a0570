/*
 * Turns usage screen clicks into navigation. Each method sends the NavController it was given to
 * one fixed destination id from the app's resources.
 */
package co.selrania.base.usage

import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.navigation.ICoordinator

class UsageCoordinator(private val navController: NavController) : ICoordinator {

    fun onUsageDetailClick() {
        navController.navigate(R.id.usageDetail)
    }

    fun onUsageHistoryClick() {
        navController.navigate(R.id.usageHistory)
    }

    fun onUsageHistoryFilterClick() {
        navController.navigate(R.id.usageHistoryFilter)
    }
}

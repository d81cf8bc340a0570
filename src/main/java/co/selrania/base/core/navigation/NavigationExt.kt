/*
 * Navigation helpers for returning to the usage overview, a one-shot first-visit flag kept in a
 * back stack entry's saved state, back-stack membership checks, and opening a uri in a fresh task.
 */
package co.selrania.base.core.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import co.selrania.base.R

fun NavController.popToUsageOverview() {
    this.navigate(
        resId = R.id.usageOverview,
        args = null,
        navOptions = navOptions {
            launchSingleTop = true
            // Clears everything above main but keeps main itself, and single-top avoids stacking a
            // second usage overview.
            popUpTo(R.id.main) {
                inclusive = false
            }
        },
    )
}

private const val KEY_ISINITIALNAVIGATION = "is-initial-navigation"

private var NavBackStackEntry.isInitialNavigation: Boolean
    get() = savedStateHandle.get<Boolean>(KEY_ISINITIALNAVIGATION) ?: true
    private set(value) { savedStateHandle.set(KEY_ISINITIALNAVIGATION, value) }

fun NavBackStackEntry.getAndSetInitialNavigationFlag(): Boolean =
    with(isInitialNavigation) {
        // Only the first call per entry returns true, because that call also stores false for
        // every later call.
        if (this) {
            isInitialNavigation = false
        }
        this
    }

fun NavController.isOnBackStack(route: String) = try {
    // getBackStackEntry throws when no entry matches, so any exception here means the destination
    // is absent.
    getBackStackEntry(route)
    true
} catch (e: Exception) {
    false
}

fun NavController.isOnBackStack(id: Int) = try {
    getBackStackEntry(id)
    true
} catch (e: Exception) {
    false
}

// Opens the given uri inside this app as a fresh task, clearing any existing one
fun Context.startInternalUriNewTask(uri: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
        `package` = "be.basecompany.base.mybase"
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

/*
 * Wires a BottomNavigationView and a NavController in both directions: taps navigate, and
 * destination changes check the matching item.
 */
package co.selrania.base.main

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Joins the bottom navigation to the NavController: a tapped item opens the destination with its
 * id (one copy, the tabs' states kept), the current destination checks its item, and
 * [onItemSelected] hears of each item the user taps.
 */
object MyBaseNavigationUI {

    fun setupWithNavController(
        bottomNavigationView: BottomNavigationView,
        navController: NavController,
        onItemSelected: (MenuItem) -> Unit,
    ) {
        // onItemSelected runs before navigating, even when the navigation then fails; returning
        // false leaves the item unselected.
        bottomNavigationView.setOnItemSelectedListener { item ->
            onItemSelected(item)
            try {
                navController.navigate(item.itemId, null, navOptions {
                    launchSingleTop = true
                    restoreState = true
                    // State is saved when popping to the start and restored on arrival, so each
                    // tab keeps its own back stack across switches.
                    popUpTo(navController.graph.startDestinationId) { saveState = true }
                })
                true
            } catch (e: IllegalArgumentException) {
                // The item's destination is not in the graph.
                false
            }
        }
        // Works only where destination ids equal menu item ids; other destinations leave the
        // checked item as it was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigationView.menu.findItem(destination.id)?.isChecked = true
        }
    }
}

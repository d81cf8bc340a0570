/*
 * Pops back to the usage overview destination, leaving that destination on the stack.
 */
package co.selrania.base.core.navigation

import androidx.navigation.NavController

import co.selrania.base.R

fun NavController.popToMain() = popBackStack(R.id.usageOverview, false)

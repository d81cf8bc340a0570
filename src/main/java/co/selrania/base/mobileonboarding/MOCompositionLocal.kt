/*
 * Provides the flow type, order plan type and SIM type to composables, each defaulting to its
 * type's default and SIM type to null.
 */
package co.selrania.base.mobileonboarding

import androidx.compose.runtime.compositionLocalOf

import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.core.model.MOPlanType

val LocalMOFlowType = compositionLocalOf { MOFlowType.default() }

val LocalMOOrderPlanType = compositionLocalOf { MOPlanType.default() }

val LocalMOSimType = compositionLocalOf<SimType?> { null }

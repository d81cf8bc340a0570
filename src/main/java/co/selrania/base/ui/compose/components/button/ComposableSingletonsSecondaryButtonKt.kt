/*
 * Gathers the secondary button preview lambdas in one object as a chain: lambda4 passes lambda3 to
 * ButtonColumn, and lambda3 shows two buttons whose labels come from lambda1 and lambda2.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable content used by the secondary button previews.
 */
object ComposableSingletonsSecondaryButtonKt {
   internal val lambda1: @Composable RowScope.() -> Unit = secondaryButtonLambda1

   internal val lambda2: @Composable RowScope.() -> Unit = secondaryButtonLambda2

   internal val lambda3: @Composable ColumnScope.() -> Unit = secondaryButtonLambda3

   internal val lambda4: @Composable () -> Unit = secondaryButtonLambda4
}

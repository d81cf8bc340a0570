/*
 * Gathers the primary button preview lambdas in one object. lambda9 passes lambda8 to
 * ButtonColumn, and lambda8 draws six buttons whose content comes from lambda2 through lambda7.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable content used by the primary button previews.
 */
object ComposableSingletonsPrimaryButtonKt {
   /**
    * lambda1 to lambda7 are all empty, so each button given one gets no content of its own.
    */
   internal val lambda1: @Composable RowScope.() -> Unit = {}

   internal val lambda2: @Composable RowScope.() -> Unit = {}

   internal val lambda3: @Composable RowScope.() -> Unit = {}

   internal val lambda4: @Composable RowScope.() -> Unit = {}

   internal val lambda5: @Composable RowScope.() -> Unit = {}

   internal val lambda6: @Composable RowScope.() -> Unit = {}

   internal val lambda7: @Composable RowScope.() -> Unit = {}

   internal val lambda8: @Composable ColumnScope.() -> Unit = primaryButtonLambda8

   internal val lambda9: @Composable () -> Unit = primaryButtonLambda9
}

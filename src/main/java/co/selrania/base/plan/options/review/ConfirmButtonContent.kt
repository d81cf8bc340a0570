/*
 * Draws a primary button in a Column scope, passing onChangesConfirmed as its first argument and
 * an empty trailing content lambda.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.components.button.PrimaryButton

@Composable
private fun ColumnScope.ConfirmButtonContent(
    onChangesConfirmed: () -> Unit
) = PrimaryButton(onChangesConfirmed) { }

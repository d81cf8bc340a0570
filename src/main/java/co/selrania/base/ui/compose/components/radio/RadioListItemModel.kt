/*
 * Contract for radio list items: each supplies its display label during composition.
 */
package co.selrania.base.ui.compose.components.radio

import androidx.compose.runtime.Composable

interface RadioListItemModel {
    @Composable
    fun getText(): String
}

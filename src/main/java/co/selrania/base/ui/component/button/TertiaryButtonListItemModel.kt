/*
 * Pairs a tertiary button model with optional margins for a list row.
 */
package co.selrania.base.ui.component.button

import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.core.Margin

data class TertiaryButtonListItemModel(
    val button: TertiaryButtonModel,
    val margin: Margin? = null,
) : IComponentModel

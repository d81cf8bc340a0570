/*
 * Immutable data for a list row holding a label, a description and a tertiary button's model.
 */
package co.selrania.base.ui.component.listitem

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class TertiaryListItemModel(
    val label: Text,
    val description: Text,
    val button: TertiaryButtonModel
) : IComponentModel

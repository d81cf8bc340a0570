/*
 * Data for a radio-button list item with a title and body. The accordion is optional, and the item
 * is enabled by default.
 */
package co.selrania.base.ui.component.selection

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.accordion.AccordionModel

data class AccordionRadioButtonListItemModel(
    val title: Text,
    val body: Text,
    val radioButton: CompoundButtonModel,
    val accordion: AccordionModel? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED
) : IComponentModel

package co.selrania.base.ui.component.selection

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

/**
 * A model that describes a RadioButton with a label and text
 *
 */
data class RadioButtonListItemModel(
    val title: Text,
    val body: Text? = null,
    val radioButton: CompoundButtonModel,
    val tag: TagModel? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED
) : IComponentModel

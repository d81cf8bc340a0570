package co.selrania.base.ui.component.selection

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

/**
 * A model that describes a ListItem with a switch.
 *
 */
data class SwitchListItemModel(
    val title: Text,
    val body: Text? = null,
    val switch: CompoundButtonModel,
    val tag: TagModel? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    val showDivider: Boolean = true
) : IComponentModel

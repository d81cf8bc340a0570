/*
 * Data for an upload row: a title, a required leading image and a tertiary button, with the state
 * enabled by default.
 */
package co.selrania.base.ui.component.listitem

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class MediaUploadListItemModel(
    val title: Text,
    val imageLeading: Image,
    val button: TertiaryButtonModel,
    val state: IComponentModel.State = IComponentModel.State.ENABLED
) : IComponentModel

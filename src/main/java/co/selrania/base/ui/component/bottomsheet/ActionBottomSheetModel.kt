/*
 * Holds the optional content of an action bottom sheet, with every field defaulting to null.
 */
package co.selrania.base.ui.component.bottomsheet

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.tag.TagModel

data class ActionBottomSheetModel(
    val title: Text? = null,
    val body: Text? = null,
    val textTrailingPrimary: Text? = null,
    val textTrailingSecondary: Text? = null,
    val imageLeading: Image? = null,
    val tag: TagModel? = null,
    val textBottom: Text? = null,
    val button: PrimaryButtonModel? = null
) : IComponentModel {
    init {
        // Construction throws IllegalArgumentException when neither title nor body is given. For
        // example, a model with only textBottom fails, while either one alone passes.
        require(title != null || body != null) { "title and body can't both be null" }
    }
}

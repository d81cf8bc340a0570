/*
 * Holds the title, body and optional remove button for one channel list row, requiring at least
 * one text.
 */
package co.selrania.base.more.usagealerts.channels

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class UsageAlertChannelListItemModel(
    val title: Text?,
    val body: Text?,
    val button: TertiaryButtonModel? = null
) :
    IComponentModel {

    init {
        // Construction fails fast, so the view never receives a row with no text at all.
        if (title == null && body == null) {
            throw IllegalArgumentException("title and body can't both be null")
        }
    }
}

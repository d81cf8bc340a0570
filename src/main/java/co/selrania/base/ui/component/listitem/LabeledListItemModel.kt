/*
 * Immutable description of a labeled row: a required label and title, plus an optional trailing
 * image with its own click listener and an optional tertiary button.
 */
package co.selrania.base.ui.component.listitem

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class LabeledListItemModel(
    val label: Text,
    val title: Text,
    val imageTrailing: Image? = null,
    val onClickImage: View.OnClickListener? = null,
    val button: TertiaryButtonModel? = null
) : IComponentModel

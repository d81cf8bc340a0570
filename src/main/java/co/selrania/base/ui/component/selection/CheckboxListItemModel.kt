/*
 * Data for a checkbox list item with an optional title, a label, and error and divider flags. Each
 * padding is a nullable dimension resource id, defaulting to grid_16, except the end padding,
 * which defaults to grid_24.
 */
package co.selrania.base.ui.component.selection

import androidx.annotation.DimenRes
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class CheckboxListItemModel(
    val title: Text? = null,
    val label: Text,
    val checkbox: CompoundButtonModel,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    val hasError: Boolean = false,
    val showDivider: Boolean = false,
    @DimenRes val paddingTop: Int? = R.dimen.grid_16,
    @DimenRes val paddingStart: Int? = R.dimen.grid_16,
    @DimenRes val paddingEnd: Int? = R.dimen.grid_24,
    @DimenRes val paddingBottom: Int? = R.dimen.grid_16
) : IComponentModel

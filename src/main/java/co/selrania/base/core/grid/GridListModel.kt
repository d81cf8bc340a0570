package co.selrania.base.core.grid

import androidx.annotation.DimenRes
import co.selrania.base.ui.IComponentModel

/**
 * Model for grid views
 */
data class GridListModel(
    val columnCount: Int,
    @DimenRes val horizontalSpacing: Int,
    @DimenRes val verticalSpacing: Int,
    val items: List<IComponentModel>
) : IComponentModel

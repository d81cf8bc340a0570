/*
 * Row data for a selectable line: the line, whether it is currently active, and its click handler.
 */
package co.selrania.base.more.mobilelines

import android.view.View
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.ui.IComponentModel

data class AvailableMobileLineListItemModel(
    val line: MobileLine,
    val isActiveLine: Boolean,
    val onClick: View.OnClickListener
) : IComponentModel

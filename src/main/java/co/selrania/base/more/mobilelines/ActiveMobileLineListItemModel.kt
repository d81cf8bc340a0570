/*
 * Holds the line shown as active and the click handler that the list item view gives to its switch
 * button.
 */
package co.selrania.base.more.mobilelines

import android.view.View
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.ui.IComponentModel

data class ActiveMobileLineListItemModel(
    val activeLine: MobileLine,
    val onSwitchClick: View.OnClickListener
) : IComponentModel

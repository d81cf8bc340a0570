/*
 * Holds the footer's title, its list items and a flag for whether the view should apply window
 * insets.
 */
package co.selrania.base.ui.component.footer

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.listitem.ListItemModel

data class FooterListModel(
    val title: Text,
    val listItems: List<ListItemModel>,
    val shouldApplyWindowInsets: Boolean = true
) : IComponentModel

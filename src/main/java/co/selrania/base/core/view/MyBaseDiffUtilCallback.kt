/*
 * Tells ListAdapter how to match old and new rows. Rows of the same class count as the same item,
 * except SpaceModel and FooterListModel, which never match and are removed and reinserted on each
 * update.
 */
package co.selrania.base.core.view

import androidx.recyclerview.widget.DiffUtil
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.footer.FooterListModel
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.space.SpaceModel

open class MyBaseDiffUtilCallback<Model : IComponentModel> : DiffUtil.ItemCallback<Model>() {

    override fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean {
        //prevent special models to be treated as the same item
        return (
            oldItem !is SpaceModel && newItem !is SpaceModel
            && oldItem !is FooterListModel && newItem !is FooterListModel
        ) && (oldItem.javaClass == newItem.javaClass)
    }

    override fun areContentsTheSame(oldItem: Model, newItem: Model): Boolean {
        // Text input rows always report equal contents, so an existing one is not rebound when its
        // model changes.
        return if (oldItem is TextInputListItemModel && newItem is TextInputListItemModel) {
            return true
        } else {
            oldItem == newItem
        }
    }
}

/*
 * Shows loading placeholders in a RecyclerView: binding a SkeletonListModel wraps each placeholder
 * type in a SkeletonLoadingModel and submits them, in order, to its own adapter.
 */
package co.selrania.base.core.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.core.view.MyBaseAdapter
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.loading.SkeletonLoadingModel

class SkeletonListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    RecyclerView(context, attributeSet, defStyle), IComponentView<SkeletonListModel> {

    private val myBaseAdapter: MyBaseAdapter by lazy {
        MyBaseAdapter()
    }

    /**
     * Reading the lazy adapter here creates it during construction, so it is attached before any
     * bind call.
     */
    init {
        adapter = myBaseAdapter
    }

    override fun bind(model: SkeletonListModel) {
        myBaseAdapter.submitList(model.components.map {
            SkeletonLoadingModel(it)
        })
    }
}

/*
 * A vertical LinearLayout that inflates its row layout into itself and renders a
 * UsageAlertChannelListItemModel through bind. Init sets orientation, full-width wrap-height
 * layout params and padding. bind loads both texts and shows the remove button only when the model
 * supplies one.
 */
package co.selrania.base.more.usagealerts.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import co.selrania.base.R
import co.selrania.base.databinding.MoreViewUsagealertchannellistitemBinding
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load

class UsageAlertChannelListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<UsageAlertChannelListItemModel> {

    /**
     * The two-argument inflate attaches the layout's views directly under this LinearLayout
     * instead of returning a separate root.
     */
    private val binding = MoreViewUsagealertchannellistitemBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val paddingVertical = resources.getDimension(R.dimen.grid_20).toInt()
        val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        // Only top and sides get grid spacing; the bottom padding is zero, e.g. grid_24 left and
        // right, grid_20 top.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0)
    }

    override fun bind(model: UsageAlertChannelListItemModel): Unit = with (binding) {
        txtTitle.load(model.title)
        txtBody.load(model.body)
        // GONE, not INVISIBLE, so a row without a button takes no vertical space.
        btnRemove.visibility = if (model.button != null) VISIBLE else GONE
        // When the model has no button, bind is skipped and the hidden button keeps whatever it
        // was last bound with.
        model.button?.let { btnRemove.bind(it) }
    }
}

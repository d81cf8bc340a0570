/*
 * A vertical list that shows one UsageListItemView per usage bundle and rebuilds all rows on each
 * bind. In the layout editor it binds two sample bundles, so the preview shows content.
 */
package co.selrania.base.usage.overview.visualisations

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageBundle
import co.selrania.base.data.models.usage.UsageLabel
import co.selrania.base.data.models.usage.UsageType

class UsageBundleListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // isInEditMode is true only in the editor preview, so the sample bundles never appear in
        // the running app.
        if (isInEditMode) showMockUI()
    }

    fun bind(bundles: List<UsageBundle>) {
        // Old rows are cleared first, so each bind replaces the list rather than adding to it. An
        // empty list leaves the view blank.
        removeAllViews()

        bundles.forEach { bundle ->
            UsageListItemView(context).also { view ->
                view.bind(UsageListItemModel(bundle))
                addView(view)
            }
        }
    }

    private fun showMockUI() {
        bind(listOf(
            UsageBundle(
                amount = UsageAmount(5.66, AmountUnit.GB, "GB"),
                subTitle = "Data in Europe",
                type = UsageType.Data,
                usageLabel = null,
                false
            ),
            UsageBundle(
                amount = UsageAmount(1000.0, AmountUnit.Sms, "number"),
                subTitle = "Texts to your friends",
                type = UsageType.Text,
                usageLabel = UsageLabel.AlmostEmpty,
                false
            )
        ))
    }
}

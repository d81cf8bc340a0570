/*
 * Shows a fixed out-of-bundle checkup prompt in the message feed, whatever the message contents.
 * Styling is applied once at construction: full-width layout, primary theme background, grid
 * padding and the button tint. Binding a FeedMessage delegates to the model overload with the
 * singleton model. That overload wires the single button to record an analytics click and then
 * navigate to the checkup destination.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.databinding.UsageViewOutofbundlecheckupCardBinding
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OutOfBundleCheckupCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<OutOfBundleCheckupCardModel>, IFeedMessageView, KoinComponent {

    private val binding = UsageViewOutofbundlecheckupCardBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val analytics by inject<MyBaseAnalytics>()

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // If the theme does not resolve colorPrimary, the null result skips this and the
        // background stays unchanged.
        context.getThemeAttr(R.attr.colorPrimary)?.let { backgroundColor ->
            binding.root.setBackgroundColor(backgroundColor)
        }
        binding.root.setPadding(
            context.resources.getDimension(R.dimen.grid_24).toInt()
        )

        // The resource id is used here, not the resolved color, so that a ColorStateList can be
        // loaded. checkNotNull throws IllegalStateException if that lookup returns null.
        context.getThemeAttrResId(R.attr.colorOnPrimary)?.let { iconTintColor ->
            binding.btnStart.setColor(checkNotNull(ContextCompat.getColorStateList(context, iconTintColor)))
        }
    }

    /**
     * The message is ignored, so every feed message of this kind produces the same card.
     */
    override fun bind(message: FeedMessage) {
        bind(OutOfBundleCheckupCardModel)
    }

    override fun bind(model: OutOfBundleCheckupCardModel) {
        // The NavController is looked up at click time. Analytics is recorded before navigation is
        // attempted.
        binding.btnStart.bind(
            TertiaryButtonModel(
                label = Text.fromStringRes(R.string.usage_overview_outofbundlecheckup_card_cta),
                onClick = {
                    analytics.trackUsageUsagepageLetsbeginClick(MyBaseAnalytics.UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                    findNavController().navigate(R.id.checkUpOutOfBundle)
                }
            )
        )
    }

}

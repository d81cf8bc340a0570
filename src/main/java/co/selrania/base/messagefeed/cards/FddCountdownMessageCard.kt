/*
 * Shows a feed card that counts down to the start of a free data day. The layout, sizing, styling
 * and a button that opens the free-data-day page in a custom tab are set up once in init. bind
 * accepts only a FreeDataDayCountdown message with FreeDataDayCountdownCardData and gives the
 * countdown view the start time as a date-time in the device's zone.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.FreeDataDayCountdownCardData
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.databinding.FddViewCountdownCardMessageBinding
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.setMargin

import org.koin.core.component.KoinComponent
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class FddCountdownMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {

    /**
     * This is inflated with the card as parent, and the property initializer runs before init, so
     * the binding's views exist when init uses them.
     */
    private val binding = FddViewCountdownCardMessageBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // getDimension returns pixels as a Float, and toInt truncates them. The card gets grid_24
        // horizontal margins and grid_16 padding on every side.
        val margin = resources.getDimension(R.dimen.grid_24).toInt()
        val padding = resources.getDimension(R.dimen.grid_16).toInt()
        setMargin(left = margin, right = margin)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_message_card_fdd)

        binding.btnPrimary.setOnClickListener {
            ExternalNavigationUtil.openCustomTab(context, ExternalLink.FREE_DATA_DAY)
        }

        // The timer text appearance changes only when the theme resolves textAppearanceHeadline2;
        // otherwise the countdown view keeps its own style.
        context.getThemeAttrResId(R.attr.textAppearanceHeadline2)?.let { textAppearanceRes ->
            binding.viewCountDownFrame.setTimerTextAppearance(textAppearanceRes)
        }
    }

    override fun bind(message: FeedMessage) {
        require(message.type == MessageType.FreeDataDayCountdown)
        require(message.data is FreeDataDayCountdownCardData)

        val data = message.data as FreeDataDayCountdownCardData

        // freeDataDayStart is read as epoch milliseconds and placed in the device's current zone.
        binding.viewCountDownFrame.bind(Instant.ofEpochMilli(data.freeDataDayStart).atZone(ZoneId.systemDefault()))
    }
}

/*
 * Renders one voicemail row: the new-message tag, send time, sender, days until deletion, and an
 * accordion whose expanded content is a player view. bind copies the model into the inflated child
 * views and wires the click handlers. It then collects the shared accordionState flow, so the
 * accordion opens only while that flow holds a message equal to this row's. The row never opens
 * itself: clicks report the wanted state through onAccordionExpansionStateChanged, and the change
 * shows only after the owner emits new accordionState.
 */
package co.selrania.base.more.voicemail.messages.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.core.util.launchIn
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.databinding.VoicemailViewMessageListitemBinding
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.accordion.AccordionModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.tag.TagModel
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

class VoicemailMessageListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<VoicemailMessageListItemModel> {

    companion object {
        /**
         * A single lazily created formatter in the companion is shared by every row. It produces a
         * day-first date, then the 24-hour time with seconds.
         */
        private val dateTimeFormatter by lazy {
            DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss")
        }
    }

    private val msisdnFormatter by lazy { MsisdnUtil(context) }
    /**
     * The layout is inflated into this view the first time the binding is used.
     */
    private val binding by lazy { VoicemailViewMessageListitemBinding.inflate(LayoutInflater.from(context), this) }

    init {
        // Rows fill the list's width and wrap their content in height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bind(model: VoicemailMessageListItemModel) {
        val (message, senderName) = model.message

        binding.tag.bind(TagModel(Text.fromStringRes(R.string.more_voicemail_messages_new_tag), TagModel.Type.INFORMATION))
        // The tag is bound on every call, so rows for played messages only hide it.
        binding.tag.isVisible = !message.played

        binding.dateValue.text = DateTimeFormatUtil.format(
            context,
            message.sendTimestamp,
            dateTimeFormatter,
        )

        // A null or blank sender name falls back to the national number alone. Otherwise the name
        // is prefixed, as in "name - number".
        binding.fromValue.text = if (!senderName.isNullOrBlank()) {
            senderName + " - " + msisdnFormatter.formatNational(message.senderMsisdn)
        } else {
            msisdnFormatter.formatNational(message.senderMsisdn)
        }

        // The count runs from the current time to the message's deleteTimestamp, so the shown
        // value shrinks as the deletion time gets closer.
        val daysUntilDelete = DateTimeUtil.daysBetween(
            Date().time,
            message.deleteTimestamp,
        )
        // The result is passed a separate zero-days string alongside the plurals. The "{{value}}"
        // placeholder in the chosen text is then replaced with the day count.
        binding.deleteInValue.text = context.resources.getQuantityStringWorkaround(
            R.string.core_duration_in_days_zero,
            R.plurals.core_duration_in_days,
            daysUntilDelete,
        ).replace("{{value}}", daysUntilDelete.toString())

        binding.accordion.bind(
            AccordionModel(
                AccordionModel.Label(
                    Text.fromStringRes(R.string.more_voicemail_messages_show_more),
                    Text.fromStringRes(R.string.more_voicemail_messages_show_less),
                ),
                {
                    // A new player view is built each time this content factory is called. Every
                    // player shares the model's delegate and state flow.
                    VoicemailPlayerView(context).also {
                        it.bind(
                            VoicemailPlayerModel(
                                message.id,
                                message.senderMsisdn,
                                message.duration,
                                model.playerDelegate,
                                model.playerState,
                            ),
                        )
                    }
                },
                TertiaryButtonModel(
                    Text.fromStringRes(R.string.more_voicemail_messages_actions),
                    onClick = { model.playerDelegate.onActionsClicked() },
                ),
                model.onAccordionExpansionStateChanged,
            ),
        )

        // A tap asks for the opposite of the accordion's current expansion but does not change it
        // directly.
        binding.parentContainer.setOnClickListener {
            model.onAccordionExpansionStateChanged(!binding.accordion.isExpanded())
        }

        // The collection is tied to this view through launchIn. An emitted null or a different
        // message collapses this row.
        model.accordionState
            .onEach { newState ->
                binding.accordion.setExpanded(newState == message)
            }
            .launchIn(this)
    }
}

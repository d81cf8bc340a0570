/*
 * Renders a ContactListItemModel as a full-width row. bind shows initials when there is a contact
 * and a leading image otherwise. It uses the contact's name as the title with the msisdn below it,
 * or the msisdn alone as the title when there is no name.
 */
package co.selrania.base.payment.someoneelse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import co.selrania.base.R
import co.selrania.base.databinding.CoreListitemContactBinding
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load

class ContactListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(
    context, attributeSet, defStyleAttr, defStyleRes
), IComponentView<ContactListItemModel> {

    /**
     * Inflates the row layout with this view as parent, attaching its children directly to it.
     */
    private val binding = CoreListitemContactBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Uses the theme's selectable background for touch feedback, but only if the attribute
        // resolves.
        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }

        val standardPadding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(standardPadding, 0, standardPadding, 0)
    }

    override fun bind(model: ContactListItemModel) = with(binding) {
        imgLeading.isVisible = model.contact == null
        txtInitials.isVisible = model.contact != null
        txtInitials.text = model.contact?.initials
        val title = model.contact?.displayName.toTextOrNull()
        val subtitle = model.msisdn.toTextOrNull()
        txtTitle.load(title ?: subtitle)
        txtTitle.updateLayoutParams<LayoutParams> {
            // With both lines present, the title moves up (bias 0.4) to make room for the body. A
            // lone title stays centred at 0.5.
            verticalBias = if (title != null && subtitle != null) 0.4f else 0.5f
        }
        // The msisdn goes in the body only when a name took the title; otherwise it is already
        // shown as the title and the body is cleared.
        txtBody.load(if (title == null) null else subtitle)
        imgTrailing.load(model.imageTrailing)
        setOnClickListener(model.onClick)
        // Clickability is reset from whether a listener exists, because passing null to
        // setOnClickListener does not make the view non-clickable again.
        isClickable = model.onClick != null
        isEnabled = model.state.isEnabled
    }
}

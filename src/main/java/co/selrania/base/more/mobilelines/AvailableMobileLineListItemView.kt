/*
 * Renders one selectable row for a mobile line: the nationally formatted number as the title, the
 * line's name as the body, a primary-user tag and a checkmark for the active line. The init block
 * sets the vertical layout, full-width size, theme ripple background and padding once. After that,
 * bind fills the row from a model and sets the click handler and enabled state. Setting the
 * enabled state goes through the overridden setEnabled, which also fades the title, body and
 * chevron.
 */
package co.selrania.base.more.mobilelines

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.databinding.MobilelineViewAvailablelinelistitemBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import org.koin.core.component.KoinComponent

class AvailableMobileLineListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<AvailableMobileLineListItemModel>,
    KoinComponent {

    private val binding: MobilelineViewAvailablelinelistitemBinding =
        MobilelineViewAvailablelinelistitemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created lazily, so the formatter is built on the first bind rather than while the view is
     * inflated.
     */
    private val msisdnUtil: MsisdnUtil by lazy { MsisdnUtil(this.context) }

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }
        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_20).toInt()
        // Bottom padding is zero, so only the top and the sides get grid spacing.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
    }

    override fun bind(model: AvailableMobileLineListItemModel) {
        binding.txtTitle.load(msisdnUtil.formatNational(model.line.msisdn).toText())
        binding.txtBody.load(model.line.name.toText())
        if (model.line.isPrimaryLine) {
            binding.tagView.bind(
                TagModel(
                    Text.fromStringRes(R.string.core_tag_primaryuser),
                    TagModel.Type.INFORMATION
                )
            )
        } else {
            // Lines that are not primary hide the tag instead of binding an empty one.
            binding.tagView.isVisible = false
        }

        binding.imgCheckmark.isVisible = model.isActiveLine
        // Only active lines other than the current one can be selected
        setOnClickListener(model.onClick.takeUnless { model.line.status != MobileLine.Status.Active || model.isActiveLine })

        // This assignment runs the overridden setEnabled below, so lines whose status is not
        // Active are also drawn faded.
        isEnabled = model.line.status == MobileLine.Status.Active
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            txtTitle.setEnabledStateAlpha(enabled)
            txtBody.setEnabledStateAlpha(enabled)
            chevronRight.setEnabledStateAlpha(enabled)
        }
    }
}

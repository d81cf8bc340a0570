/*
 * Shows a full-width secondary button with a fixed background, whose label and loader live in an
 * inflated layout. Styled XML attributes set the initial label, loading and enabled state, and
 * bind later applies a SecondaryButtonModel the same way. Loading swaps the content row for the
 * loader, disables the view and adds state_loading to the drawable state so the background can
 * react.
 */
package co.selrania.base.ui.component.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentButtonSecondaryBinding

class SecondaryButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_MyBase_Button_Secondary,
): FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<SecondaryButtonModel> {

    private val binding = ComponentButtonSecondaryBinding.inflate(LayoutInflater.from(context), this)
    private var mLoading: Boolean = false

    val isLoading
        get() = mLoading

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        background = ContextCompat.getDrawable(context, R.drawable.bg_button_secondary)

        val attrs = intArrayOf(
            android.R.attr.text,
            android.R.attr.drawableEnd,
            android.R.attr.state_enabled,
            R.attr.state_loading,
        )
        // obtainStyledAttributes needs its attribute array in ascending order, so the array is
        // sorted in place and every lookup below finds its slot with indexOf rather than a fixed
        // position.
        attrs.sort()

        context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes).apply {
            getString(
                attrs.indexOf(android.R.attr.text)
            )?.let {
                setLabel(it.toText())
            }

            // Attributes that are not set throw and are ignored
            runCatching {
                setLoading(getBooleanOrThrow(attrs.indexOf(R.attr.state_loading)))
            }

            runCatching {
                // Runs after setLoading, so an explicit enabled attribute replaces the enabled
                // value that loading chose.
                isEnabled = getBooleanOrThrow(attrs.indexOf(android.R.attr.state_enabled))
            }

            recycle()
        }
    }

    fun setLoading(value: Boolean) {
        mLoading = value
        binding.loader.isVisible = isLoading
        binding.linContent.isVisible = !isLoading
        isEnabled = !value
        // Rebuilds the drawable state through onCreateDrawableState, which adds or drops
        // state_loading according to mLoading.
        refreshDrawableState()
    }

    override fun bind(model: SecondaryButtonModel) {
        setLabel(model.label)
        setLoading(model.state.isLoading)
        // Applied after setLoading, so the model's enabled flag wins, and a model that is both
        // loading and enabled stays enabled.
        setEnabled(model.state.isEnabled)
        setOnClickListener(model.onClick)
    }

    fun setLabel(label: Text) {
        binding.txtLabel.load(label)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room to append state_loading.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (mLoading) {
            mergeDrawableStates(drawableState, STATE_LOADING)
        }
        return drawableState
    }

    companion object {
        private val STATE_LOADING = intArrayOf(R.attr.state_loading)
    }
}

/*
 * Shows a centered, wrap-content, underlined text button with optional leading and trailing images
 * and a loader. Styled XML attributes set the initial label, text color and images. bind then
 * applies a TertiaryButtonModel, setting each image's visibility from whether the model has that
 * image, and setting the loading state. Loading shows the loader, disables the view and adds
 * state_loading to the drawable state, while setColor tints the label and both images together.
 */
package co.selrania.base.ui.component.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentButtonTertiaryBinding

class TertiaryButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<TertiaryButtonModel> {

    private val binding = ComponentButtonTertiaryBinding.inflate(LayoutInflater.from(context), this)
    private var mLoading: Boolean = false

    val isLoading
        get() = mLoading

    init {
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        binding.txtLabel.apply {
            paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
        }

        // Adds grid_2 of padding above and below only, and getDimension is truncated to whole
        // pixels.
        resources.getDimension(R.dimen.grid_2).toInt().run {
            setPadding(
                0,
                this,
                0,
                this,
            )
        }

        val attrs = intArrayOf(
            android.R.attr.text,
            android.R.attr.textColor,
            R.attr.srcLeading,
            R.attr.srcTrailing,
        )
        // Sorted because obtainStyledAttributes requires ascending attribute ids, and lookups use
        // indexOf so the order of the literal above doesn't matter.
        attrs.sort()

        context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes).apply {
            try {
                getString(
                    attrs.indexOf(android.R.attr.text)
                )?.let {
                    setLabel(it.toText())
                }

                // getResourceId returns 0 when the attribute is missing or is not a resource
                // reference, so only a color resource is applied. The theme lets the color list
                // resolve theme attributes.
                getResourceId(attrs.indexOf(android.R.attr.textColor), 0)
                    .takeIf { it != 0 }
                    ?.let {
                        binding.txtLabel.setTextColor(
                            resources.getColorStateList(
                                it,
                                context.theme,
                            )
                        )
                    }

                getResourceId(attrs.indexOf(R.attr.srcLeading), 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        setLeadingImage(Image.fromDrawableRes(resId))
                    }

                getResourceId(attrs.indexOf(R.attr.srcTrailing), 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        setTrailingImage(Image.fromDrawableRes(resId))
                    }

            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup or load
                // throws.
                recycle()
            }
        }
    }

    fun setLoading(value: Boolean) {
        mLoading = value
        binding.loader.isVisible = isLoading
        isEnabled = !value
        refreshDrawableState()
    }

    override fun bind(model: TertiaryButtonModel) {
        setLabel(model.label)
        setLeadingImage(model.imageLeading)
        // Visibility is set here from the model rather than by setLeadingImage, so a null image
        // hides its view.
        binding.imgLeading.isVisible = model.imageLeading != null
        setTrailingImage(model.imageTrailing)
        // The trailing image is also hidden while the model is loading.
        binding.imgTrailing.isVisible = model.imageTrailing != null && !model.state.isLoading
        setOnClickListener(model.onClick)
        binding.loader.isVisible = model.state.isLoading
        setLoading(model.state.isLoading)
        // Runs after setLoading, so the model's enabled flag replaces the disable that loading
        // applies.
        setEnabled(model.state.isEnabled)
    }

    fun setLabel(label: Text) {
        binding.txtLabel.load(label)
    }

    fun setLeadingImage(image: Image?) {
        binding.imgLeading.load(image)
    }

    fun setTrailingImage(image: Image?) {
        binding.imgTrailing.load(image)
    }

    fun setColor(color: ColorStateList) {
        binding.txtLabel.setTextColor(color)
        binding.imgLeading.imageTintList = color
        binding.imgTrailing.imageTintList = color
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_loading, which mergeDrawableStates appends when
        // mLoading is set.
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

/*
 * Full-screen loading view that shows either an indeterminate progress bar or an animated logo. At
 * construction it fills its parent and takes its background from the caller's theme. bind wraps
 * the context in the model's theme, recolours the view from it and shows exactly one indicator.
 */
package co.selrania.base.ui.component.loading

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.databinding.ComponentLoadingFullscreenBinding
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

class LoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<LoadingModel> {

    private val binding = ComponentLoadingFullscreenBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Fallback colour for a LoadingView that is never bound; bind replaces it when the model's
        // theme defines a background.
        context.getThemeAttr(android.R.attr.colorBackground)?.let { setBackgroundColor(it) }
    }

    override fun bind(model: LoadingModel) {
        val context = ContextThemeWrapper(context, model.theme)
        updateStyle(context)

        binding.progressBar.isVisible = !model.animateLogo
        binding.logoAnimation.isVisible = model.animateLogo

        if (model.animateLogo) {
            tintAnimatedLogo(context)
        }
    }

    private fun tintAnimatedLogo(themedContext: ContextThemeWrapper) {
        // If the theme has no primary colour, the animation keeps its own colours.
        val logoTint = themedContext.getThemeAttr(R.attr.colorPrimary) ?: return

        // The "**" key path matches every layer, and SRC_ATOP keeps each shape's alpha while
        // replacing its colour with the primary tint.
        binding.logoAnimation.addValueCallback(
            KeyPath("**"), LottieProperty.COLOR_FILTER
        ) {
            PorterDuffColorFilter(logoTint, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun updateStyle(themedContext: ContextThemeWrapper) {
        // An attribute missing from the theme leaves the current background or progress tint
        // unchanged.
        themedContext.getThemeAttr(android.R.attr.colorBackground)?.let { setBackgroundColor(it) }
        themedContext.getThemeAttr(R.attr.colorPrimary)?.let {
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(it)
        }
    }
}

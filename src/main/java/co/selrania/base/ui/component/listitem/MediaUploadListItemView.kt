/*
 * Shows one upload row with a leading image, a title, a button and a loading indicator, filled
 * from a MediaUploadListItemModel through bind. The constructor inflates the layout and fixes
 * size, padding, margins and background. bind copies the model into the child views and sets the
 * enabled state, which goes through the overridden setEnabled to dim the title and image.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentListitemMediauploadBinding

class MediaUploadListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<MediaUploadListItemModel> {

    /**
     * Inflation and the surface colour both go through this wrapper, so the child views and the
     * background use the overlay's attributes rather than those of the plain context.
     */
    private val themeContext = ContextThemeWrapper(context, R.style.ThemeOverlay_MyBase_MessageCard)

    private val binding = ComponentListitemMediauploadBinding.inflate(LayoutInflater.from(themeContext), this)

    init {
        // Setup Layout
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val defaultPadding = resources.getDimension(R.dimen.grid_16).toInt()
        val defaultMargin = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        setMargin(defaultMargin, null, defaultMargin, null)

        // Set Background
        themeContext.getThemeAttr(R.attr.colorSurface)?.let { backgroundColor ->
            setBackgroundColor(backgroundColor)
        }
    }

    override fun bind(model: MediaUploadListItemModel) {
        binding.imgLeading.load(model.imageLeading)
        binding.txtTitle.load(model.title)
        binding.button.bind(model.button)

        // The button keeps its space while loading
        binding.button.isInvisible = model.state.isLoading
        // isVisible set to false makes the indicator GONE, so it takes no space once loading ends,
        // while the button only turns INVISIBLE during loading.
        binding.loadingView.isVisible = model.state.isLoading

        isEnabled = model.state.isEnabled
        // View.setEnabled does not reach child views, so the button needs its own call; the title
        // and image are handled inside setEnabled below.
        binding.button.isEnabled = model.state.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.txtTitle.setEnabledStateAlpha(enabled)
        binding.imgLeading.setEnabledStateAlpha(enabled)
    }
}

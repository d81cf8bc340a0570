/*
 * Skeleton placeholder for a message card whose shimmer runs only while the card is visible. Its
 * layout is inflated through a theme overlay, so the skeleton views take that overlay's styling
 * and not the host screen's.
 */
package co.selrania.base.ui.component.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import co.selrania.base.ui.R
import co.selrania.base.ui.databinding.ComponentLoadingSkeletonMessagecardBinding

class LoadingMessageCard @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Built before the binding, because inflation reads styles from this wrapped context.
     */
    private val themeContext = ContextThemeWrapper(context, R.style.ThemeOverlay_MyBase_MessageCard)
    private val binding = ComponentLoadingSkeletonMessagecardBinding.inflate(LayoutInflater.from(themeContext), this)

    init {
        orientation = VERTICAL
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Both INVISIBLE and GONE stop the shimmer, so hidden cards do not keep animating.
        if (visibility == VISIBLE) {
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.stopShimmer()
        }
    }
}

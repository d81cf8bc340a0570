/*
 * Shows a CollapsingTopBarModel inside an AppBarLayout and reports expansion changes. The view
 * registers itself as its own offset listener at construction. bind fills the image, the texts and
 * the optional button, and swaps in the model's callback. Each offset change is mapped to a state,
 * and the callback runs only when that state differs from the last one recorded.
 */
package co.selrania.base.ui.component.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentTopbarCollapsingBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CollapsingTopBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttr), IComponentView<CollapsingTopBarModel>,
    AppBarLayout.OnOffsetChangedListener {

    enum class ExpansionState { Expanded, Collapsed, Idle }

    private var expansionListener: ((AppBarLayout, ExpansionState) -> Unit)? = null
    /**
     * Holds the last state seen and stays null until the first offset callback, so that first
     * callback always counts as a change.
     */
    private var expansionState: ExpansionState? = null

    private val binding: ComponentTopbarCollapsingBinding =
        ComponentTopbarCollapsingBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        stateListAnimator = null
        addOnOffsetChangedListener(this)
    }

    override fun bind(model: CollapsingTopBarModel) = with(model) {
        binding.imgBackground.load(image)
        binding.txtTitle.load(title)
        binding.txtBody.load(body)

        binding.button.isVisible = button != null
        button?.let { binding.button.bind(it) }

        this@CollapsingTopBarView.expansionListener = model.expansionListener
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> ExpansionState.Expanded
            // For example, with a totalScrollRange of 300, an offset of 0 is Expanded, -300 is
            // Collapsed and -120 is Idle.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> ExpansionState.Collapsed
            else -> ExpansionState.Idle
        }
        if (newState != expansionState) {
            expansionListener?.invoke(this, newState)
        }
        // The state is recorded even when no listener is set, so a change seen before bind is not
        // reported after it.
        expansionState = newState
    }
}

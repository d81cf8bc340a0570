package co.selrania.base.ui.component.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.selrania.base.ui.IComponentView

/**
 * A [FrameLayout] that represents a static view with a specific Layout ID, that can be customised
 * with the [GenericStaticLayoutModel].
 */
open class GenericStaticLayoutView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attr, defStyleAttr, defStyleRes), IComponentView<GenericStaticLayoutModel> {

    /**
     * Each bind replaces the content with a fresh inflation of model.layout, so the view only ever
     * holds one child.
     */
    override fun bind(model: GenericStaticLayoutModel) {
        removeAllViewsInLayout()
        // With a null root, the layout's root layout_ attributes are ignored, and addView gives it
        // FrameLayout default params.
        val view = LayoutInflater.from(context).inflate(model.layout, null)
        addView(view)
        // Runs after addView, so the callback gets the view already attached to this layout.
        model.onBind(view)
    }
}

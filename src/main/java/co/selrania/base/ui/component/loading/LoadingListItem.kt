/*
 * Fixed-height list row that hosts a LoadingView. bind is empty, so the inner LoadingView is never
 * bound and keeps its construction-time styling.
 */
package co.selrania.base.ui.component.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.ui.IComponentView

class LoadingListItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<LoadingModel> {

    init {
        // 300 dp converted to pixels for the current density and truncated, so the row keeps the
        // same physical height on every screen.
        val height = ScreenUtils.dp2px(context, 300f).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        addView(LoadingView(context, attributeSet, defStyleAttr, defStyleRes))
    }

    override fun bind(model: LoadingModel) { }
}

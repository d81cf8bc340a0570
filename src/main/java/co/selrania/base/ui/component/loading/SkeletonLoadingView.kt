/*
 * Shows a placeholder layout for content that is still loading. The layout is chosen by a model
 * type, either from an XML attribute during construction or from a later bind call. The
 * constructor sets up a full-width vertical container with side padding, then reads the optional
 * type attribute and binds it if present. bind clears the children and inflates the layout for
 * that type under a skeleton theme overlay.
 */
package co.selrania.base.ui.component.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R

class SkeletonLoadingView : LinearLayout, IComponentView<SkeletonLoadingModel> {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        context.obtainStyledAttributes(attributeSet, R.styleable.SkeletonLoadingView, defStyleAttr, defStyleRes).apply {
            try {
                // NO_ID is -1, so a missing attribute gives a negative index. Nothing is inflated,
                // and the view stays empty until bind is called.
                val typeIndex = getInt(R.styleable.SkeletonLoadingView_type, NO_ID)
                if (typeIndex >= 0) {
                    // The integer is used directly as an index into Type.values(), so the
                    // attribute's values must follow the enum's declaration order.
                    bind(model = SkeletonLoadingModel(SkeletonLoadingModel.Type.values()[typeIndex]))
                }
            } finally {
                // Recycling in finally releases the typed array even if bind throws.
                recycle()
            }
        }
    }

    override fun bind(model: SkeletonLoadingModel) {
        // Clearing first lets bind run repeatedly without stacking skeleton layouts.
        removeAllViews()
        // Passing this as the root attaches each inflated layout straight to the view. The overlay
        // theme applies only to those inflated children.
        LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_MyBase_SkeletonLoader)).also { inflater ->
            when (model.type) {
                SkeletonLoadingModel.Type.LISTITEM -> inflater.inflate(R.layout.component_loading_skeleton_listitem, this)
                SkeletonLoadingModel.Type.SECTION_HEADER -> inflater.inflate(R.layout.component_loading_skeleton_sectionheader, this)
                SkeletonLoadingModel.Type.USAGE_LISTITEM -> inflater.inflate(R.layout.component_loading_skeleton_usage_listitem, this)
                SkeletonLoadingModel.Type.TOPUP_GRID -> inflater.inflate(R.layout.component_loading_skeleton_eligibletopupamount_grid, this)
                SkeletonLoadingModel.Type.VOICEMAIL_MESSAGE_LISTITEM -> inflater.inflate(R.layout.component_loading_skeleton_voicemailmessage_listitem, this)
            }
        }
    }
}

/*
 * Shows an image header: a full-width FrameLayout that inflates its layout into itself and fills
 * the background image, title and optional body from an ImageHeaderModel. bind first moves the
 * title below the system window inset, then loads the content. Only after that does it pass the
 * view to the model's afterBind hook, so the hook sees a fully populated view and can change
 * anything bind set.
 */
package co.selrania.base.ui.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.AfterBindFunction
import co.selrania.base.ui.core.applySystemWindowInsetsToMargin
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentHeaderImageBinding

class ImageHeaderView(
        context: Context, attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ImageHeaderModel> {

    companion object {
        const val TAG = "ImageHeaderView"
    }

    /**
     * Inflated with this view as parent, so the layout's views become children of this frame as
     * soon as it is constructed.
     */
    private val binding = ComponentHeaderImageBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0)

    init {
        // Set here so the header spans the full width and wraps its height even when it is created
        // in code without layout params.
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
    }

    override fun bind(model: ImageHeaderModel) {
        applySystemWindowInsetsToMarginTop(true)

        binding.imgBackground.load(model.image)
        setTitle(model.title)
        setBody(model.body)

        model.afterBind?.invoke(this)
    }

    fun setTitle(title: Text) {
        binding.txtTitle.load(title)
    }

    fun setBody(body: Text?) {
        binding.txtBody.load(body)
    }

    /**
     * Passing false after an earlier true stops the inset and also discards any top margin the
     * title had from its layout.
     */
    fun applySystemWindowInsetsToMarginTop(apply: Boolean) {
        binding.txtTitle.applySystemWindowInsetsToMargin(top = apply)

        // Without the inset, the top margin is reset explicitly
        if (apply.not()) binding.txtTitle.setMargin(top = 0)
    }

}

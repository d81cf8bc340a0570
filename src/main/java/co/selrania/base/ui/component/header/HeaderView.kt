/*
 * Shows a header with a title, a body and an optional TagModel, all inflated into this vertical
 * LinearLayout. Title and body come either from XML attributes at construction or from a
 * HeaderModel through bind. Both paths go through setTitle and setBody, so the later call
 * overwrites the earlier one.
 */
package co.selrania.base.ui.component.header

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.model.isClickable
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentHeaderBinding

/**
 * A [LinearLayout] that represents an [HeaderView]
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attr, defStyleAttr, defStyleRes), IComponentView<HeaderModel> {

    companion object {
        const val TAG = "HeaderView"
    }

    private val binding = ComponentHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Setting the view's tag to the fixed TAG string lets a parent find this header with
        // findViewWithTag.
        tag = TAG
        orientation = VERTICAL
        val padding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(padding, 0, padding, 0)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val typedArray = context.obtainStyledAttributes(
            attr,
            R.styleable.HeaderView,
            defStyleAttr,
            defStyleRes
        )
        try {
            // The title is set only when its attribute is present, but the body is always passed
            // to setBody, even when its attribute is absent.
            typedArray.getString(R.styleable.HeaderView_title)?.let {
                setTitle(it.toTextOrNull())
            }
            setBody(typedArray.getString(R.styleable.HeaderView_body).toTextOrNull())
        } finally {
            // Calling recycle in finally releases the TypedArray even if one of the setters
            // throws.
            typedArray.recycle()
        }
    }

    override fun bind(model: HeaderModel) {
        setTitle(model.title)
        setBody(model.body)
        setHeaderTag(model.tag)
    }

    /**
     * Sets the given [Text] as the title for the view
     */
    fun setTitle(title: Text?) {
        binding.txtTitle.load(title)
    }

    /**
     * Sets the given [Text] as the body for the view
     */
    fun setBody(body: Text?) {
        // Link handling is turned on only when the body is clickable, so that tapping spans inside
        // it works.
        if (body.isClickable(context)) {
            binding.txtBody.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.txtBody.load(body)
    }

    /**
     * Sets the given [TagModel] as the tag alternative for the view's body
     */
    fun setHeaderTag(tag: TagModel?) {
        binding.tagView.isVisible = tag != null
        tag?.let { binding.tagView.bind(it) }
    }
}

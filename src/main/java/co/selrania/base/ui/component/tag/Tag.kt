package co.selrania.base.ui.component.tag

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow

/**
 * Replaces the views referenced by the flow with a new tag view for each given tag.
 */
fun Flow.setTags(tags: List<TagModel>) {
    visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE

    // An empty list only hides the flow and leaves earlier tag views in place.
    if (tags.isEmpty()) return

    val parent = (this.parent as ViewGroup)

    // Remove already bound flow views
    referencedIds.forEach { id ->
        parent.findViewById<View>(id).let {
            removeView(it)

            // Flow.removeView drops only the reference; the view must also be detached from the
            // parent.
            parent.removeView(it)
        }
    }

    // Add new tags
    tags.forEach {
        TagView(context).apply {
            // Flow tracks views by id, so each new tag needs a unique one.
            id = View.generateViewId()

            bind(it)
        }.also {
            parent.addView(it)

            // Add view to flow
            addView(it)
        }
    }
}

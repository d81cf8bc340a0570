/*
 * Shows the app version and an update status in a vertical, padded layout that fills the parent's
 * width. Callers pass a VersionTextModel to bind, which fills both text views from string
 * resources. When an update is available, the status text carries a hyperlink that opens the store
 * profile page through ExternalNavigationUtil. Otherwise it shows a plain up-to-date string.
 */
package co.selrania.base.more.overview.components

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.databinding.MoreVersionBinding
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setOnHyperlinkClickedListener

class VersionTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<VersionTextModel> {
    /**
     * The two-argument inflate uses this LinearLayout as the parent, so the layout's views sit
     * inside this view.
     */
    private val binding = MoreVersionBinding.inflate(LayoutInflater.from(context), this)

    init {
        val paddingVertical = resources.getDimension(R.dimen.grid_16).toInt()
        val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    override fun bind(model: VersionTextModel) {
        // The version string has a placeholder, which is filled with the build info string before
        // loading.
        binding.currentVersion.load(context.getString(R.string.more_overview_version).substitutePlaceholders(
            context.getString(R.string.app_build_info)
        ).toText())

        // This movement method lets taps on the clickable span reach its listener. It is set on
        // every bind, including when the plain up-to-date text is shown.
        binding.updateStatus.movementMethod = LinkMovementMethod.getInstance()

        binding.updateStatus.load(
            if (model.isAppUpdateAvailable) {
                // getText, unlike getString, keeps the styled markup of the resource. Wrapping the
                // builder in SpannedString makes the result immutable once the hyperlink listener
                // is attached.
                SpannedString(
                    SpannableStringBuilder(SpannableString.valueOf(context.getText(R.string.more_overview_version_update_available)))
                        .setOnHyperlinkClickedListener { _, _ ->
                            ExternalNavigationUtil.openPlayStoreProfilePage(context)
                        }
                ).toText()
            } else {
                Text.fromStringRes(R.string.more_overview_version_uptodate)
            }
        )
    }
}

/*
 * Describes an error for the error views: a title, a body, an optional retry button and a compact
 * flag. The companion builds instances. generic supplies the shared generic title and body strings
 * and hands them to fromText, which attaches a try-again button only when a retry listener is
 * given.
 */
package co.selrania.base.ui.component.error

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class ErrorModel(
    val title: Text,
    val body: Text,
    val button: TertiaryButtonModel? = null,
    val isCompact: Boolean = false
) : IComponentModel {

    companion object {
        fun generic(retryListener: View.OnClickListener? = null, isCompact: Boolean = false) =
            fromText(
                Text.fromStringRes(R.string.core_error_generic_title),
                Text.fromStringRes(R.string.core_error_generic_body),
                retryListener,
                isCompact
            )

        fun fromText(
            title: Text,
            body: Text,
            retryListener: View.OnClickListener? = null,
            isCompact: Boolean = false
        ): ErrorModel {
            // The button is always built, but it is kept below only when retryListener is not
            // null. A null listener therefore gives button == null, and the views hide their
            // button in that case.
            val button = TertiaryButtonModel(
                Text.fromStringRes(R.string.core_error_btn_tryagain),
                Image.fromDrawableRes(R.drawable.ico_24_refresh),
                onClick = retryListener
            )
            return ErrorModel(
                title = title,
                body = body,
                button = if (retryListener != null) button else null,
                isCompact = isCompact
            )
        }
    }
}

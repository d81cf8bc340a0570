/*
 * Holds one FAQ entry as Android string resource ids for title, body and link, plus an optional
 * drawable icon.
 */
package co.selrania.base.mobileonboarding.faq

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FaQuestion(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val url: Int,
    @DrawableRes val leadingIcon: Int? = null,
)

/*
 * Pairs a required alert body string resource with an optional title.
 */
package co.selrania.base.ui.compose.components

import androidx.annotation.StringRes

data class AlertModel(
    @StringRes val body: Int,
    @StringRes val title: Int? = null
)

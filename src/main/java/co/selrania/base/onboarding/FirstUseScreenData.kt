/*
 * Describes one first-use onboarding screen and the destination that triggers it.
 */
package co.selrania.base.onboarding

import androidx.annotation.StringRes

data class FirstUseScreenData(
    val id: String,
    val triggerDestinationId: Int,
    @StringRes val title: Int,
    @StringRes val body: Int
)

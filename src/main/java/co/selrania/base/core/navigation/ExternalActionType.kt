/*
 * Maps each external action to the Android Intent action string it launches.
 */
package co.selrania.base.core.navigation

import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_VIEW

enum class ExternalActionType(val intentAction: String) {
    VIEW(ACTION_VIEW),
    SEND(ACTION_SEND)
}

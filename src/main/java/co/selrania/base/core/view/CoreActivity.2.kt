package co.selrania.base.core.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import co.selrania.base.core.R
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.minusFlag
import co.selrania.base.core.util.withFlag
import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.core.getThemeAttr

fun Activity.setStatusBarColor(@AttrRes color: Int) {
    // An attribute that doesn't resolve leaves the status bar colour unchanged.
    getThemeAttr(color)?.let {
        window?.statusBarColor = it
    }
}

fun Activity.setStatusBarColorInt(color: Int) {
    window?.statusBarColor = color
}

// Light icons are drawn when the light-status-bar flag is cleared, dark icons when it is set
fun Activity.setStatusBarIconColor(isLight: Boolean) {
    val window = window ?: return
    val decorView = window.decorView ?: return

    val newDecorValue = when {
        isLight -> decorView.systemUiVisibility.minusFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        else -> decorView.systemUiVisibility.withFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    // The new flags are computed now but applied on the next loop pass, so any visibility change
    // made in between is overwritten.
    decorView.post {
        decorView.systemUiVisibility = newDecorValue
    }
}

/**
 * Returns "true" or "false" as text, for callers that need a string.
 */
fun Any?.isPresent() = (this != null).toString()

/**
 * Blank strings count as absent; the result is the text "true" or "false", not a Boolean.
 */
fun String?.isPresent() = isNullOrBlank().not().toString()

internal fun Outage.toAlertModel(context: Context) = AlertModel(
    title = title.toTextOrNull() ?: Text.fromStringRes(R.string.maintenance_upcoming_title),
    description = message.toTextOrNull() ?: Text.fromStringRes(R.string.maintenance_upcoming_title),
    alertType = AlertType.INFORMATION,
    ctaModel = cta?.let { outageCta ->
        TertiaryButtonModel(
            label = outageCta.label.toText(),
            onClick = { ExternalNavigationUtil.open(context, outageCta.url) }
        )
    }
)

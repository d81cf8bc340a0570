/*
 * Picks the text of a LocalizedMessage for the context's language, with a Compose variant that
 * reads LocalContext and a conversion to Text.
 */
package co.selrania.base.core.sharedcodebase

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import co.selrania.base.core.util.getLanguage
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import co.selrania.base.model.Text
import co.selrania.base.model.toTextOrNull

/**
 * @return the string of the active locale
 */
@Composable
fun LocalizedMessage.getString(): String =
    getString(LocalContext.current)

/**
 * @return the string of the active locale
 */
fun LocalizedMessage.getString(context: Context): String =
    when (context.getLanguage()) {
        Language.EN -> this.en
        Language.FR -> this.fr
        Language.NL -> this.nl
    }

/**
 * Whether this returns null is decided by the String toTextOrNull extension imported from the
 * model package.
 */
fun LocalizedMessage.toTextOrNull(context: Context): Text? = getString(context).toTextOrNull()

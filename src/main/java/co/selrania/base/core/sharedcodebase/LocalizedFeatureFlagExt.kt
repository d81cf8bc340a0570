/*
 * Returns the flag value for the context's current language.
 */
package co.selrania.base.core.sharedcodebase

import android.content.Context
import co.selrania.base.core.util.getLanguage
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.remoteconfig.LocalizedFeatureFlag

fun LocalizedFeatureFlag.get(context: Context): Boolean {
    // The when has no else, so a new Language value will need its own branch here.
    return when (context.getLanguage()) {
        Language.EN -> this.en
        Language.FR -> this.fr
        Language.NL -> this.nl
    }
}

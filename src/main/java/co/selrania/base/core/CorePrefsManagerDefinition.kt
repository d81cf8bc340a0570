/*
 * Koin definition that builds a CorePrefsManager from the Android context registered when Koin was
 * started.
 */
package co.selrania.base.core

import co.selrania.base.core.data.CorePrefsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorePrefsManagerDefinition : (Scope, ParametersHolder) -> CorePrefsManager {

    override fun invoke(scope: Scope, params: ParametersHolder): CorePrefsManager {
        // androidContext() fails if Koin was started without an Android context, so this
        // definition depends on that setup.
        val context = scope.androidContext()

        return CorePrefsManager(context)
    }
}

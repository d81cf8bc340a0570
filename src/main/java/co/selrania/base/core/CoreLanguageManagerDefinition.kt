/*
 * Builds the LanguageManager for Koin from the context, the MyBaseApp instance and the core
 * preferences manager, all resolved from the scope.
 */
package co.selrania.base.core

import co.selrania.base.core.language.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreLanguageManagerDefinition : (Scope, ParametersHolder) -> LanguageManager {
    /**
     * The context is resolved by type like the other arguments, not through androidContext().
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LanguageManager(
        context = scope.get(),
        myBaseApp = scope.get(),
        corePrefsManager = scope.get()
    )
}

/*
 * Exposes the session owned by the shared MyBaseApp, so every injected Session is the app's own
 * session rather than a separate one.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.api.authentication.Session
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDefinition : (Scope, ParametersHolder) -> Session {
    override fun invoke(scope: Scope, params: ParametersHolder): Session {
        return scope.get<MyBaseApp>().session
    }
}

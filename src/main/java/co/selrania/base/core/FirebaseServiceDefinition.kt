/*
 * Koin definition that builds a FirebaseService with no dependencies; since it is registered as a
 * factory, each request gets a new one.
 */
package co.selrania.base.core

import co.selrania.base.analytics.FirebaseService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseServiceDefinition : (Scope, ParametersHolder) -> FirebaseService {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseService {
        return FirebaseService()
    }
}

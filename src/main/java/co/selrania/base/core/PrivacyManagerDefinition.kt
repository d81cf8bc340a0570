/*
 * Koin definition that builds a PrivacyManager from the Android context, a Firebase service, the
 * core preferences and the environment lookup. It is registered as a factory, so each request gets
 * a new manager.
 */
package co.selrania.base.core

import co.selrania.base.analytics.FirebaseService
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import co.selrania.base.login.terms.PrivacyManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrivacyManagerDefinition : (Scope, ParametersHolder) -> PrivacyManager {
    override fun invoke(scope: Scope, params: ParametersHolder): PrivacyManager {
        // The Firebase service and environment use case are factories and are new on each call,
        // while CorePrefsManager is a single and is shared across every PrivacyManager built here.
        return PrivacyManager(
            context = scope.androidContext(),
            firebaseService = scope.get<FirebaseService>(),
            corePrefsManager = scope.get<CorePrefsManager>(),
            getEnvironmentUseCase = scope.get<GetEnvironmentUseCase>(),
        )
    }
}

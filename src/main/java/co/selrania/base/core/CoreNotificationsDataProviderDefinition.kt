/*
 * Exposes the notifications data provider already held by the MyBaseApp instance as the
 * NotificationsDataProvider binding.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.dataproviders.NotificationsDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreNotificationsDataProviderDefinition :
    (Scope, ParametersHolder) -> NotificationsDataProvider {
    /**
     * Nothing is built here; the definition returns whatever dataProviders.notifications holds
     * when it runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsDataProvider =
        (scope.get<MyBaseApp>()).dataProviders.notifications
}

/*
 * Koin definition that builds a new UserPermissionChecker on each request from the user repository
 * and mobile-line data provider. Both must be resolvable from the Koin graph at that moment, or
 * resolution fails.
 */
package co.selrania.base.core

import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.MobileLineDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPermissionCheckerDefinition : (Scope, ParametersHolder) -> UserPermissionChecker {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPermissionChecker {
        return UserPermissionChecker(scope.get<UserRepository>(), scope.get<MobileLineDataProvider>())
    }
}

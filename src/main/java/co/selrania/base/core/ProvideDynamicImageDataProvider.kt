/*
 * Koin definition that takes MyBaseApp from the scope and returns its dynamic image data provider,
 * ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.dataproviders.DynamicImageDataProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideDynamicImageDataProvider : (Scope, ParametersHolder) -> DynamicImageDataProvider {
    override fun invoke(scope: Scope, it: ParametersHolder): DynamicImageDataProvider =
        (scope.get<MyBaseApp>()).dataProviders.dynamicImages
}

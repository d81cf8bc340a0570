/*
 * Builds the DynamicImageManager for Koin from a data provider resolved from the scope and the
 * registered Application.
 */
package co.selrania.base.core

import co.selrania.base.core.dynamicimages.DynamicImageManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreDynamicImageManagerDefinition : (Scope, ParametersHolder) -> DynamicImageManager {
    /**
     * dataProvider is resolved by the type the constructor expects, so a binding of that type must
     * exist when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DynamicImageManager(
            dataProvider = scope.get(),
            application = scope.androidApplication()
        )
}

/*
 * Builds product use cases from the app's language and repositories. Each getter creates a new
 * instance on every access, so nothing is cached or shared between callers.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.product.GetProductSubscriptionsUseCase
import co.selrania.base.domain.usecases.product.MapProductToCharacteristicsUseCase

class ProductUseCaseContainer(private val app: MyBaseApp) {

    internal val mapProductToCharacteristicsUseCase
        get() = MapProductToCharacteristicsUseCase(app.language)

    internal val getProductSubscriptionsUseCase: GetProductSubscriptionsUseCase
        get() = GetProductSubscriptionsUseCase(
            productRepository = app.repositories.product
        )
}

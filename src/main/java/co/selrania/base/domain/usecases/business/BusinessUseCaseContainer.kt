/*
 * Each read of searchBusinessEntity builds a new use case from the app's current customer
 * repository and language.
 */
package co.selrania.base.domain.usecases.business

import co.selrania.base.MyBaseApp

class BusinessUseCaseContainer(private val app: MyBaseApp) {

    val searchBusinessEntity: SearchBusinessEntityUseCase get() = SearchBusinessEntityUseCase(
        customerRepo = app.repositories.customer,
        language = app.language
    )
}

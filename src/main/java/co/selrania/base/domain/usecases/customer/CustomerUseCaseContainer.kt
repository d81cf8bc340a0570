/*
 * Hands out customer use cases as computed properties, so each read builds a new instance. Search,
 * validate and create share the app's customer repository and the language read at that moment,
 * while updateContactInfo uses only the user repository.
 */
package co.selrania.base.domain.usecases.customer

import co.selrania.base.MyBaseApp

class CustomerUseCaseContainer(private val app: MyBaseApp) {
    val search: SearchCustomerUseCase get() = SearchCustomerUseCase(
            customerRepo = app.repositories.customer,
            language = app.language
    )

    val validate: ValidateCustomerUseCase get() =ValidateCustomerUseCase(
            customerRepo = app.repositories.customer,
            language = app.language
    )

    val create: CreateCustomerUseCase get() = CreateCustomerUseCase(
            customerRepo = app.repositories.customer,
            language = app.language
    )

    val updateContactInfo: UpdateCustomerContactInfoUseCase get() = UpdateCustomerContactInfoUseCase(
        user = app.repositories.user
    )
}

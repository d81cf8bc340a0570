/*
 * Builds a new ValidateAddressUseCase on every read, from the app's address repository and
 * language.
 */
package co.selrania.base.domain.usecases.address

import co.selrania.base.MyBaseApp

class AddressUseCaseContainer(private val app: MyBaseApp) {
    val validate get() = ValidateAddressUseCase(app.repositories.addressSearch, app.language)
}

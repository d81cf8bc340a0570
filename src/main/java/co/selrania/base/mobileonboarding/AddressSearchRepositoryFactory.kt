/*
 * Koin definition body that returns the address search repository exposed by the app object
 * fetched from the scope, ignoring any passed parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.AddressSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressSearchRepositoryFactory :
    Function2<Scope, ParametersHolder, AddressSearchRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): AddressSearchRepository =
        scope.get<MyBaseApp>().repositories.addressSearch
}

/*
 * Builds the ContactsManager for Koin, giving it the Android context registered with Koin.
 */
package co.selrania.base.core

import co.selrania.base.core.contacts.ContactsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreContactsManagerDefinition : (Scope, ParametersHolder) -> ContactsManager {
    /**
     * androidContext() fails if Koin was started without an Android context, so this definition
     * depends on that setup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ContactsManager(
            context = scope.androidContext()
        )
}

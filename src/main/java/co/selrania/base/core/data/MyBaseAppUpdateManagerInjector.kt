package co.selrania.base.core.data

import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for MyBaseAppUpdateManager that caches nothing: every invoke asks Koin again, so
 * whether callers share one instance depends on the definition.
 */
internal class MyBaseAppUpdateManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : (() -> MyBaseAppUpdateManager) {
    override fun invoke(): MyBaseAppUpdateManager {
        val scope = when (component) {
            // If the class that needs a lazy value injected is a [KoinScopeComponent],
            // attempt to get the injected value from the component's current [component.scope] value.
            is KoinScopeComponent -> component.scope
            // Otherwise, attempt to get the value from the root [component.getKoin().scopeRegistry.rootScope].
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws if no definition matches this type and qualifier in the chosen scope, so
        // this fails only on invoke, not on construction.
        return scope.get(MyBaseAppUpdateManager::class, qualifier, parameters)
    }
}

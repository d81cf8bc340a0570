package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the analytics instance from the Koin scope on first access.
class PlanSelectionInjectedAnalytics(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MyBaseAnalytics {
    /**
     * Each call resolves anew from the scope; lookups happen once only if the caller caches the
     * result, e.g. with lazy.
     */
    override fun invoke(): MyBaseAnalytics = scope.get(MyBaseAnalytics::class, qualifier, parameters)
}

/*
 * Koin definition that builds a new Ktor HttpClient with HttpClientConfigBlock, so redirect
 * responses reach the caller unfollowed; parameters are ignored.
 */
package co.selrania.base.mobileonboarding

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientDefinition : (Scope, ParametersHolder) -> HttpClient {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = HttpClient(HttpClientConfigBlock)
}

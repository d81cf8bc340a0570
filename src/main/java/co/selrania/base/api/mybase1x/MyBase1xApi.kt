/*
 * Bundles an HTTP client and a PID flag with a selectable environment, which defaults to PRD.
 */
package co.selrania.base.api.mybase1x

import co.selrania.base.data.datasources.ApiDataSourceContainer
import io.ktor.client.HttpClient

class MyBase1xApi(
    internal val client: HttpClient,
    private val isPidEnabled: () -> Boolean
) {

    var environment: MyBase1xEnv = MyBase1xEnv.PRD

    /**
     * Reads environment only on first access, so it must be set before then; later changes are not
     * seen.
     */
    internal val dataSources: ApiDataSourceContainer by lazy {
        ApiDataSourceContainer(
            environment = environment,
            client = client,
            isPidEnabled = isPidEnabled
        )
    }
}

/*
 * Rewrites URLs to point at the environment currently held by the repository. It either fills an
 * {{env}} placeholder with the lowercased environment label or swaps an existing label segment
 * between dots.
 */
package co.selrania.base.domain.usecases.environment

import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.models.Environment
import co.selrania.base.domain.repositories.EnvironmentRepository

class GetDynamicUrlForEnvironmentUseCase(
    private val environmentRepository: EnvironmentRepository,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    /**
     * Reads the template from remote config. If the template has no placeholder, replace returns
     * it unchanged. For example, a.{{env}}.x with an environment labelled Qa gives a.qa.x.
     */
    fun execute(dynamicUrl: RemoteConfigKeys.DynamicUrls): String {
        val selectedEnvironment = environmentRepository.getEnvironment()
        val rawUrl = remoteConfigDataSource.getString(dynamicUrl)
        val referenceString = "{{env}}"

        return rawUrl.replace(referenceString, selectedEnvironment.label.lowercase())
    }

    fun execute(rawUrl: String): String {
        val selectedEnvironment = environmentRepository.getEnvironment()
        val referenceString = "{{env}}"

        if (rawUrl.contains(referenceString)) {
            return rawUrl.replace(referenceString, selectedEnvironment.label.lowercase())
        }

        // Otherwise swap the environment segment already present in the host
        val sourceEnvironment = Environment.values()
            .firstOrNull { rawUrl.contains(".${it.label.lowercase()}.") }

        // If no label appears between dots, the URL is returned as given. Otherwise the first enum
        // value found, in declaration order, is replaced at every occurrence.
        if (sourceEnvironment == null) {
            return rawUrl
        }

        return rawUrl.replace(
            ".${sourceEnvironment.label.lowercase()}.",
            ".${selectedEnvironment.label.lowercase()}.",
        )
    }
}

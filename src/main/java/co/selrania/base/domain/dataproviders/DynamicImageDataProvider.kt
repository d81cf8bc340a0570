/*
 * Reads the image list for a category from remote config and returns only the images that report
 * themselves active.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys

import kotlinx.serialization.builtins.ListSerializer

class DynamicImageDataProvider(
    private val app: MyBaseApp,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource
) : IDataProvider {
    fun getDynamicImages(category: DynamicImage.Category): List<DynamicImage> {
        // This when is used as a value, so it must be exhaustive. Adding a Category forces a new
        // key branch here.
        val key = when (category) {
            DynamicImage.Category.Splash -> RemoteConfigKeys.DynamicImages.Splash
            DynamicImage.Category.InvoiceHeader -> RemoteConfigKeys.DynamicImages.InvoiceHeader
            DynamicImage.Category.FreeDataDayOngoingOverlay -> RemoteConfigKeys.DynamicImages.FddOngoing
            DynamicImage.Category.FreeDataDayExpiredOverlay -> RemoteConfigKeys.DynamicImages.FddExpired
        }
        // The decoded list keeps only images whose isActive() is true, so the result is empty when
        // none are active.
        return remoteConfigDataSource.get(
            key = key,
            ListSerializer(DynamicImage.serializer()),
        )
            .filter { image -> image.isActive() }
    }
}

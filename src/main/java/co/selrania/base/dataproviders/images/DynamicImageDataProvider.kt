/*
 * Returns the active images for a category. The category selects a remote config key, the list
 * under that key is decoded with the DynamicImage serializer, and entries that fail isActive are
 * dropped.
 */
package co.selrania.base.dataproviders.images

import co.selrania.base.MyBaseApp
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.remoteconfig.get
import kotlinx.serialization.builtins.ListSerializer

class DynamicImageDataProvider(
    private val app: MyBaseApp,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource
): IDataProvider {

    /**
     * This when is an expression, so it must cover every Category. Adding a category without a key
     * here fails to compile.
     */
    fun getDynamicImages(category: DynamicImage.Category) = when(category) {
        DynamicImage.Category.Splash -> RemoteConfigKeys.DynamicImages.Splash
        DynamicImage.Category.InvoiceHeader -> RemoteConfigKeys.DynamicImages.InvoiceHeader
        DynamicImage.Category.FreeDataDayOngoingOverlay -> RemoteConfigKeys.DynamicImages.FddOngoing
        DynamicImage.Category.FreeDataDayExpiredOverlay -> RemoteConfigKeys.DynamicImages.FddExpired
    }.let {
        // The current time is read on each call, so the same config can give different results
        // over time.
        remoteConfigDataSource.get(it, ListSerializer(DynamicImage.serializer()))
            .filter { img -> img.isActive() }
    }
}

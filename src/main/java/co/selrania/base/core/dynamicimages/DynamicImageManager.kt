/*
 * Picks one random image per category from the data provider, preloads it through Coil's image
 * loader keyed by its URL, and remembers the chosen URL per category. getCachedImageForCategory
 * then serves the preloaded bitmap, or the URL if the bitmap is no longer in memory. Until refresh
 * has run and a category's load has finished, that method returns null for the category.
 */
package co.selrania.base.core.dynamicimages

import android.app.Application
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.data.models.remoteconfig.DynamicImage.Category
import co.selrania.base.domain.dataproviders.DynamicImageDataProvider
import co.selrania.base.model.Image
import co.selrania.base.util.randomOrNull
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

private const val TAG = "DynamicImageViewModel"

class DynamicImageManager(
    private val application: Application,
    private val dataProvider: DynamicImageDataProvider
) : CoroutineScope {

    /**
     * Work runs on the main dispatcher; Coil's suspending execute keeps loading off it. The
     * supervisor job keeps one failed refresh from cancelling the scope for later calls.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private val imageLoader = Coil.imageLoader(application)

    private fun getDynamicImages(category: Category) = dataProvider.getDynamicImages(category)

    /**
     * Maps each category to the URL last picked for it; a later refresh overwrites it, and
     * categories with no images keep their old entry.
     */
    private val imageMap = mutableMapOf<Category, String>()

    fun refresh() = launch {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "refresh")
        Category.values().forEach { category ->
            launch {
                getDynamicImages(category).randomOrNull()?.let {
                    cacheImage(it)
                    // Set after the load returns, whether or not it succeeded.
                    imageMap[category] = it.url
                }

            }
        }
    }

    private suspend fun cacheImage(image: DynamicImage) {
        val request = ImageRequest.Builder(application)
            .data(image.url)
            .memoryCacheKey(image.url)
            .build()
        // The result is only logged; a failed load shows null key and source.
        val result = imageLoader.execute(request)
        val res = (result as? SuccessResult)
        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "cacheImage \nkey:${res?.memoryCacheKey}\ndata source:${res?.dataSource}")
    }

    /**
     * Picks independently of refresh, so it may differ from the preloaded image and is not cached
     * here.
     */
    fun getRandomDynamicImage(category: Category): Image? =
        getDynamicImages(category).randomOrNull()?.let { Image.fromUrl(it.url) }

    /**
     * Returns null when the memory cache is absent, or the key is missing or has been evicted.
     */
    private fun getCachedImage(key: String) = imageLoader.memoryCache?.get(MemoryCache.Key(key))?.bitmap?.let {
        Image.fromBitmap(it)
    }

    fun getCachedImageForCategory(category: Category): Image? = imageMap[category]?.let {
        getCachedImage(it) ?: Image.fromUrl(it)
    }
}

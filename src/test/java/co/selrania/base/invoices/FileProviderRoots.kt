/*
 * Empties FileProvider's private static path cache by reflection, holding that map's lock, so the
 * next getUriForFile builds its roots from the current data folder.
 */
package co.selrania.base.invoices

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's folders in a static map, but Robolectric gives every test a data folder of
 * its own: a test that hands out files (a PDF) forgets them before and after, so that no other test meets the old folders.
 */
fun forgetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
    synchronized(cache) { cache.clear() }
}

/*
 * Robolectric test that the app under test loads with its package name, its label from app_name,
 * and a theme that resolves colorPrimary.
 */
package co.selrania.base

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HostTest {

    @Test
    fun hostLoadsTheAppManifestThemeAndResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("co.selrania.base", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.packageManager.getApplicationLabel(app.applicationInfo))
        assertEquals(R.style.Theme_MyBase, app.applicationInfo.theme)
        // hasValue(0) checks the single attribute requested, so the theme must define or inherit
        // colorPrimary; the TypedArray is recycled after the check.
        val attrs = app.obtainStyledAttributes(R.style.Theme_MyBase, intArrayOf(com.google.android.material.R.attr.colorPrimary))
        assertTrue(attrs.hasValue(0))
        attrs.recycle()
    }
}

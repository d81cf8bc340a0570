package co.selrania.base.core.navigation

import android.net.Uri

/**
 * Exception thrown when the current app version is lower than the minimal app version required by the Firebase Dynamic Link service
 *
 * @property uri the uri to the Firebase Dynamic Link.
 * @property minimalAppVersion the minimal app version in order for the Firebase Dynamic Link to be supported.
 * @property currentAppVersion the current app version.
 */
data class FirebaseDynamicLinkNotSupportedException(val uri: Uri, val minimalAppVersion: Int, val currentAppVersion: Int) : Exception("This Firebase Dynamic Link ($uri) requires a minimal app version of $minimalAppVersion while the current version is $currentAppVersion")

/*
 * Wraps the Firebase Dynamic Links lookup in suspending functions, for an Intent or a Uri, that
 * resolve to the URI in the link's app-context query parameter. A link that carries that parameter
 * and has a minimumAppVersion above 13987 fails with FirebaseDynamicLinkNotSupportedException. A
 * failed lookup resumes with null instead of throwing, so callers see it as no link. Both
 * overloads share the same success and failure handling.
 */
package co.selrania.base.core.navigation

import android.content.Intent
import android.net.Uri
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

private const val KEY_APP_CONTEXT = "app-context"
private const val TAG = "dynamicLinkExt"

suspend fun FirebaseDynamicLinks.getDynamicLinkAsync(intent: Intent?): Uri? {
    // Each listener path resumes the continuation once, and that converts the Task callback into
    // the suspending result.
    return suspendCancellableCoroutine { continuation ->
        getDynamicLink(intent)
            .addOnSuccessListener { dynamicLinkData ->
                val appContext = dynamicLinkData?.link?.getQueryParameter(KEY_APP_CONTEXT)?.let {
                    Uri.parse(it)
                }

                // 13987 is the app's version code
                val isDynamicLinkSupported = appContext == null || dynamicLinkData?.let {
                    13987 >= it.minimumAppVersion
                } ?: true
                if (isDynamicLinkSupported) {
                    continuation.resume(appContext)
                } else {
                    continuation.resumeWithException(
                        FirebaseDynamicLinkNotSupportedException(appContext, dynamicLinkData?.minimumAppVersion ?: 0, 13987)
                    )
                    // Returns early so a rejected link is not logged as a success.
                    return@addOnSuccessListener
                }
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "getDynamicLinkAsync: $appContext - minimumAppVersion:${dynamicLinkData?.minimumAppVersion}"
                )
            }
            .addOnFailureListener {
                // A lookup failure is reported as null, so it cannot be told apart from an intent
                // that has no dynamic link.
                continuation.resume(null)
                ServiceProvider.get(LoggingService::class.java)
                    .log(TAG, "getDynamicLinkAsync - failure - $it")

            }
    }
}

/**
 * Resolves a link given directly as a Uri, with the same version check and null-on-failure
 * behaviour as the Intent overload.
 */
suspend fun FirebaseDynamicLinks.getDynamicLinkAsync(uri: Uri): Uri? {
    return suspendCancellableCoroutine { continuation ->
        getDynamicLink(uri)
            .addOnSuccessListener { dynamicLinkData ->
                val appContext = dynamicLinkData?.link?.getQueryParameter(KEY_APP_CONTEXT)?.let {
                    Uri.parse(it)
                }

                // 13987 is the app's version code
                val isDynamicLinkSupported = appContext == null || dynamicLinkData?.let {
                    13987 >= it.minimumAppVersion
                } ?: true
                if (isDynamicLinkSupported) {
                    continuation.resume(appContext)
                } else {
                    continuation.resumeWithException(
                        FirebaseDynamicLinkNotSupportedException(appContext, dynamicLinkData?.minimumAppVersion ?: 0, 13987)
                    )
                    return@addOnSuccessListener
                }
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "getDynamicLinkAsync: $appContext - minimumAppVersion:${dynamicLinkData?.minimumAppVersion}"
                )
            }
            .addOnFailureListener {
                continuation.resume(null)
                ServiceProvider.get(LoggingService::class.java)
                    .log(TAG, "getDynamicLinkAsync - failure - $it")

            }
    }
}

// Stand-in for Firebase Dynamic Links (not served by any registry). No link service is asked: a
// link is read from the URI itself, its target in the "link" query parameter and the minimal app
// version in "amv", so an intent without such a URI carries no dynamic link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData(val link: Uri?, val minimumAppVersion: Int)

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> = getDynamicLink(intent?.data)

    fun getDynamicLink(uri: Uri?): Task<PendingDynamicLinkData?> {
        val link = uri?.takeIf { it.isHierarchical }?.getQueryParameter("link")
            ?: return Tasks.forResult(null)
        val minimumAppVersion = uri.getQueryParameter("amv")?.toIntOrNull() ?: 0
        return Tasks.forResult(PendingDynamicLinkData(Uri.parse(link), minimumAppVersion))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

// Stand-in for Firebase Installations (not served by any registry): one installation id, made on
// this device when first asked for and kept for the process.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    /**
     * The id is lost when the process ends; Firebase keeps it across restarts.
     */
    private val installationId: String by lazy { UUID.randomUUID().toString() }

    val id: Task<String> get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}

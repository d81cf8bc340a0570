// Stand-in for the Firebase core SDK's Kotlin entry point (not served by any registry).
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()

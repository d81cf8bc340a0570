// Stand-in for the Adobe Experience Platform Mobile SDK (core and its extensions), which no registry
// serves: the members the app's tracker calls. It sends nothing; it keeps what it is given (the
// application, the app id, the registered extensions, every state and action tracked) for the app
// and its tests to read.
package com.adobe.marketing.mobile

import android.app.Application

fun interface AdobeCallback<T> {
    fun call(value: T)
}

abstract class Extension

object MobileCore {
    @JvmStatic var application: Application? = null
        private set
    @JvmStatic var appId: String? = null
        private set
    @JvmStatic val registeredExtensions = mutableListOf<Class<out Extension>>()
    /** Each state or action tracked, with the data sent along. */
    @JvmStatic val trackedStates = mutableListOf<Pair<String?, Map<String, String>>>()
    @JvmStatic val trackedActions = mutableListOf<Pair<String?, Map<String, String>>>()

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun configureWithAppID(appId: String?) {
        this.appId = appId
    }

    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: AdobeCallback<Any?>?) {
        registeredExtensions += extensions
        // The completion callback runs at once, on the calling thread; Adobe's SDK calls it
        // asynchronously once the extensions are registered.
        completionCallback?.call(null)
    }

    @JvmStatic
    fun trackState(state: String?, contextData: Map<String, String>?) {
        trackedStates += state to contextData.orEmpty().toMap()
    }

    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String>?) {
        trackedActions += action to contextData.orEmpty().toMap()
    }
}

class Lifecycle private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Lifecycle::class.java }
}

class UserProfile private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = UserProfile::class.java }
}

class Analytics private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Analytics::class.java }
}

class Target private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Target::class.java }
}

class Media private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Media::class.java }
}

class Assurance private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Assurance::class.java }
}

class Audience private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Audience::class.java }
}

class Identity private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Identity::class.java }
}

class Signal private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Signal::class.java }
}

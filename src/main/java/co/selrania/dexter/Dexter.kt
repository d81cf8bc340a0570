package co.selrania.dexter

import android.app.Application
import android.content.Context
import android.content.Intent

import co.selrania.dexter.internal.DexterLifecycle
import co.selrania.dexter.internal.MainActivity

/**
 * The entry of all Dexter-related operations. To use the library, initialize Dexter with an application context
 * (or any context). For instance, in your `Application` subclass:
 * ```kotlin
 * override fun onCreate() {
 *    super.onCreate()
 *    Dexter.init(this)
 *    // install your modules
 * }
 * ```
 *
 * This class registers itself for the activity lifecycle callbacks of the application.
 *
 * To share information with a specific module, you can call [Dexter.share] method, which will pass a map of key/values to the module.
 *
 * @see Dexter.init
 * @see Dexter.getOrInit
 * @see Dexter.configure
 * @see Dexter.share
 * @see Dexter.modules
 * @see Dexter.isNoOp
 */
class Dexter private constructor(private val context: Context) {
    internal var running = false
    internal val installedModules = mutableListOf<DexterModule>()
    internal val dexterLifecycle = DexterLifecycle()

    /**
     * Call this method to start Dexter. This registers the lifecycle callbacks on your [Application] instance
     * and starts all installed modules.
     */
    fun start() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(dexterLifecycle)
        // Set before modules start, so a module installed afterwards is started at once by
        // install.
        running = true
        installedModules.forEach(DexterModule::onStart)
    }

    /**
     * Call this method to stop Dexter. This stops all installed modules and unregisters the lifecycle callbacks.
     */
    fun stop() {
        installedModules.forEach(DexterModule::onStop)
        running = false
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(dexterLifecycle)
    }

    /**
     * Call this method to install a module. This initialises the module and starts it if Dexter is running.
     * @param module the module you want to install
     */
    fun install(module: DexterModule): Dexter {
        // init runs on every install, even while stopped; onStart follows only if Dexter is
        // running.
        installedModules.add(module)
        module.init(context)
        if (running) module.onStart()
        return this
    }

    /**
     * Call this method to uninstall a module. This stops the module if Dexter is running.
     * @param module the module you want to uninstall
     */
    fun uninstall(module: DexterModule): Dexter {
        // Modules are only started while running, so onStop is called only then to keep start and
        // stop paired.
        if (running) module.onStop()
        installedModules.remove(module)
        return this
    }

    /**
     * This method will present the Dexter UI as a full-screen activity.
     */
    fun showFullscreen() {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is needed because the context may not be an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        context.startActivity(intent)
    }

    companion object {
        internal var instance: Dexter? = null

        /**
         * Initialises and starts the Dexter instance, stopping any previously initialised instance.
         *
         * @param context the context whose application lifecycle is observed
         */
        @JvmStatic
        fun init(context: Context): Dexter {
            // Stops the previous instance first so its modules are stopped and its lifecycle
            // callbacks unregistered before being replaced.
            instance?.stop()
            val instance = Dexter(context)
            instance.start()
            this.instance = instance
            return this.instance!!
        }

        @JvmStatic
        fun getOrInit(context: Context): Dexter {
            // An existing instance is returned as is; the given context is only used when none
            // exists yet.
            return instance ?: init(context)
        }

        /**
         * Passes the given properties to every installed module whose name matches [moduleName].
         *
         * @param moduleName the name of the module
         * @param properties maps of details to the module, see each module for more information what you can pass to this map
         */
        @JvmStatic
        fun configure(moduleName: String, properties: Map<String, Any>) {
            // Does nothing before init. Every installed module with a matching name receives the
            // same map.
            instance?.installedModules?.forEach {
                if (it.name == moduleName) it.share(properties)
            }
        }

        /**
         * Passes the module the given properties, will be handled by the targeted module.
         * @param moduleName name of the module
         * @param properties the properties to set
         */
        @JvmStatic
        fun share(moduleName: String, properties: Map<String, Any>) = configure(moduleName, properties)

        /**
         * This provides all the installed modules inserted into Dexter instance.
         * @return the list of modules
         */
        @JvmStatic
        fun modules(): List<DexterModule>? = instance?.installedModules

        /**
         * Whether this is a no-op implementation; always false here.
         */
        @JvmStatic
        fun isNoOp(): Boolean = false
    }
}

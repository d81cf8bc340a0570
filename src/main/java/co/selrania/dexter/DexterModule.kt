package co.selrania.dexter

import android.content.Context

/** Implementations can override `onStart` and `onStop` functions to control the module. */
interface DexterModule {
    /** the name of module */
    val name: String

    /** A category the module belongs to. Default category name is "OTHER", you can override to change to one
     * from available items, or create your own. */
    val categoryName: String
        get() = CATEGORY_OTHER

    /**
     * Called on each install before any onStart, whether or not Dexter is running.
     */
    fun init(context: Context) {}

    /** Starts the module, this hook will be called when Dexter starts or when the module is installed into a running Dexter instance */
    fun onStart() {}

    /** Stops the module, this hook will be called when Dexter stops or when the module is uninstalled from a running Dexter instance */
    fun onStop() {}

    /**
     * Sends [properties] to the module, can be handled differently module to module.
     * @see Dexter.configure
     */
    fun share(properties: Map<String, Any>) {}

    /** A list of [DexterNode] belonging to this module. */
    fun getNodes(): MutableList<DexterNode> = mutableListOf()

    /**
     * Categories are plain strings, so a module may return any other value as its category.
     */
    companion object {
        /** module category for application related modules */
        val CATEGORY_APP = "APPLICATION"

        /** module category for network related modules */
        val CATEGORY_NETWORK = "NETWORK"

        /** module category for device related modules */
        val CATEGORY_DEVICE = "DEVICE"

        /** module category for storage/cache related modules */
        val CATEGORY_STORAGE = "STORAGE"

        /** default category of other modules, if item's category not specified, it will be added to "OTHER" category */
        val CATEGORY_OTHER = "OTHER"
    }
}

/*
 * Both flags arrive together on each change, so one call carries the whole current state.
 */
package co.selrania.dexter.internal

/**
 * Told by DexterLifecycle when the application comes to or leaves the foreground, and when the
 * Dexter screen opens or closes.
 */
interface DexterLifecycleCallback {
    fun onDexterChangedState(isApplicationOpen: Boolean, isDexterOpen: Boolean)
}

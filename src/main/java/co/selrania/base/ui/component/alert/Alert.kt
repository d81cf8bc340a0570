/*
 * Pairs an alert's display model with a category and a callback that learns when the alert shows
 * or closes.
 */
package co.selrania.base.ui.component.alert

data class Alert(
    val model: AlertModel,
    val type: Type,
    val lifecycleCallback: LifecycleCallback
) {

    enum class Type {
        Maintenance, MobileLineSwitch, Error, FeatureAlert, Other
    }

    interface LifecycleCallback {
        fun onDisplayed(view: AlertView)
        fun onCloseClick(view: AlertView)
    }
}

package co.selrania.base.ui

/**
 * No State entry is both enabled and loading; LOADING reports disabled so content stays
 * non-interactive.
 */
interface IComponentModel {
    /**
     * The interactive state of the view.
     */
    enum class State(val isEnabled: Boolean, val isLoading: Boolean) {
        /**
         * The view is enabled and the user can interact with it.
         */
        ENABLED(isEnabled = true, isLoading = false),

        /**
         * The view is disabled and the user can't interact with it.
         */
        DISABLED(isEnabled = false, isLoading = false),

        /**
         * The view is loading data. The content should be disabled and a loading indicator should be shown.
         */
        LOADING(isEnabled = false, isLoading = true)
    }
}

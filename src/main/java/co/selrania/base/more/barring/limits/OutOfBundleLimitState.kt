/*
 * Names the four combinations of enabled and selected flags that the limit card applies to its
 * views.
 */
package co.selrania.base.more.barring.limits

enum class OutOfBundleLimitState(val isEnabled: Boolean, val isSelected: Boolean) {
    ENABLED(true, false), DISABLED(false, false), ENABLED_AND_SELECTED(true, true), DISABLED_AND_SELECTED(false, true);

    companion object {
        fun from(isEnabled: Boolean, isSelected: Boolean): OutOfBundleLimitState {
            // Each flag pair matches exactly one entry, so first always finds a match; for
            // example, from(false, true) gives DISABLED_AND_SELECTED.
            return values().first { it.isEnabled == isEnabled && it.isSelected == isSelected }
        }
    }
}

/*
 * Separates the regular app entry from the mobile onboarding entry.
 */
package co.selrania.base.core.navigation

enum class AppIntent {

    App, MobileOnboarding;

    val isMobileOnboarding: Boolean
        get() = this == MobileOnboarding
}

/*
 * Defines the out-of-bundle check-up's navigation routes as five objects; because the class is
 * sealed, an exhaustive when over a destination must cover all of them.
 */
package co.selrania.base.checkup.outofbundle

sealed class OutOfBundleCheckUpDestination(val route: String) {
    object Intro : OutOfBundleCheckUpDestination("checkup/outofbundle/intro")
    object Story : OutOfBundleCheckUpDestination("checkup/outofbundle/story")
    object Setting : OutOfBundleCheckUpDestination("checkup/outofbundle/setting")
    object Overview : OutOfBundleCheckUpDestination("checkup/outofbundle/overview")
    object Faq : OutOfBundleCheckUpDestination("checkup/outofbundle/faq")
}

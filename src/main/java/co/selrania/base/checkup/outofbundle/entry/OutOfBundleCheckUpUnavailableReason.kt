/*
 * Gives why the check-up cannot start. Permissions takes precedence over Eligibility when both
 * apply.
 */
package co.selrania.base.checkup.outofbundle.entry

enum class OutOfBundleCheckUpUnavailableReason {
    Permissions,
    Eligibility,
}

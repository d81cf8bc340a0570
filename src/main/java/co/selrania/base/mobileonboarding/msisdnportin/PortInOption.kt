/*
 * A two-value choice between keeping an existing number and taking a new one.
 */
package co.selrania.base.mobileonboarding.msisdnportin

enum class PortInOption {
    KeepNumber,
    NewNumber
}

/*
 * Error values for SIM activation input; InvalidSimNumber is the only one.
 */
package co.selrania.base.mobileonboarding.activation.input

enum class SimActivationInputError {
    InvalidSimNumber
}

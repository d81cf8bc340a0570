package co.selrania.base.domain.usecases.authentication.earlylogin

/**
 * Returned when the Pid flag is on and the SIM card still has to be activated, with the customer's
 * names for the screen that says so.
 */
data class ActivationRequired(
    val firstName: String,
    val lastName: String,
) : EarlyLoginState

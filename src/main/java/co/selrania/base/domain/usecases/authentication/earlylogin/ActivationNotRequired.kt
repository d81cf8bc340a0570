/*
 * The early-login state used when no SIM activation step is needed.
 */
package co.selrania.base.domain.usecases.authentication.earlylogin

object ActivationNotRequired : EarlyLoginState

/*
 * A marker type for the possible outcomes of the early-login check.
 */
package co.selrania.base.domain.usecases.authentication.earlylogin

interface EarlyLoginState

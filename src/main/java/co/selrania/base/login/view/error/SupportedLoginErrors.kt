/*
 * Each login error is listed with the string resources for its title and body, and optionally for
 * a primary action label.
 */
package co.selrania.base.login.view.error

import androidx.annotation.StringRes
import co.selrania.base.R

/**
 * primaryCta defaults to null, and only MsisdnNotLinkedToPID sets it, so callers must handle a
 * missing action.
 */
enum class SupportedLoginErrors(@StringRes val title: Int, @StringRes val body: Int, @StringRes val primaryCta: Int? = null) {
    Generic(R.string.login_error_generic_title, R.string.login_error_generic_body),
    MemberPrimaryMsisdnNotFound(R.string.login_error_nomsisdn_title, R.string.login_error_nomsisdn_body),
    MsisdnNotLinkedToPID(R.string.login_error_generic_title, R.string.login_error_msisdn_not_linked_to_pid_body, R.string.login_error_msisdn_not_linked_to_pid_cta)
}

/*
 * Error cases for the summary screen, each mapped to string resources for a title and a body.
 */
package co.selrania.base.mobileonboarding.summary

import co.selrania.base.R

enum class SummaryError {
    ESimDetailsFetchFailed;

    fun getTitleRes() = when (this) {
        ESimDetailsFetchFailed -> R.string.core_error_generic_title
    }

    fun getBodyRes() = when (this) {
        ESimDetailsFetchFailed -> R.string.esim_simdetailspoll_error_body
    }
}

/*
 * Maps exceptions from the order, customer-data, top-up-for-someone-else and
 * invoice-for-someone-else flows to user-facing ErrorMessage values built from string resources.
 * Each function is a stateless type dispatch: a caller catches an Exception, passes it in and
 * shows the returned title and body. An exception with no branch in a function's when falls
 * through to ErrorMessage.generic. A new exception type therefore needs its own branch here, or it
 * is shown with the generic message. The four functions share no state and need no call order.
 */
package co.selrania.base.plan.order

import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.billing.BillingAccountNotFoundException
import co.selrania.base.data.models.billing.BusinessPaymentException
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.mybase.migrations.IncorrectCardIdException
import co.selrania.base.mybase.migrations.IncorrectNrnException
import co.selrania.base.mybase.migrations.IncorrectNrnYearOfBirthException
import co.selrania.base.data.repositories.InsufficientCreditException
import co.selrania.base.data.repositories.LegacyNotSupportedException
import co.selrania.base.data.repositories.OptionNotExhaustedException
import co.selrania.base.data.repositories.PostpaidToPrepaidMigrationException
import co.selrania.base.data.repositories.SamePlanMigrationException
import co.selrania.base.model.Text

/**
 * Holds no state; each function is a pure mapping from exception type to an ErrorMessage.
 */
object ExceptionUtil {
    /**
     * Used by the order overview screen when submitting an order throws. Branches are checked top
     * to bottom with is, so a subclass of a listed exception gets that branch's message.
     */
    fun parseOrderException(exception: Exception): ErrorMessage{
        return when(exception) {
            is InsufficientCreditException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.order_error_insufficientcredit_title),
                    body = Text.fromStringRes(R.string.order_error_insufficientcredit_body)
                )
            }
            is OptionNotExhaustedException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.order_error_optionnotexhausted_title),
                    body = Text.fromStringRes(R.string.order_error_optionnotexhausted_body)
                )
            }
            is SamePlanMigrationException -> {
                // Uses the same two strings that the overview screen shows as an inline error
                // alert when the order targets the plan that is already active.
                ErrorMessage(
                    title = Text.fromStringRes(R.string.order_overview_sameplan_title),
                    body = Text.fromStringRes(R.string.order_overview_sameplan_body)
                )
            }
            is PostpaidToPrepaidMigrationException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.order_overview_error_postpaidtoprepaid_migration_title),
                    body = Text.fromStringRes(R.string.order_overview_error_postpaidtoprepaid_migration_body)
                )
            }
            else -> {
                // Any exception not matched above, whatever its cause, gets the shared generic
                // message.
                ErrorMessage.generic
            }
        }
    }

    /**
     * Maps failures on identity data entered during plan migration. The card-id and NRN cases each
     * get their own message, and a wrong year of birth in the NRN gets a separate explanation from
     * a generally wrong NRN.
     */
    fun parseCustomerDataException(exception: Exception): ErrorMessage {
        return when (exception) {
            is IncorrectCardIdException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.plan_migration_missinginfo_eid_error_generic_title),
                    body = Text.fromStringRes(R.string.plan_migration_missinginfo_eid_error_generic_body)
                )
            }
            is IncorrectNrnException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_generic_title),
                    body = Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_generic_body)
                )
            }
            is IncorrectNrnYearOfBirthException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_incorrectyearofbirth_title),
                    body = Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_incorrectyearofbirth_body)
                )
            }

            else -> {
                ErrorMessage.generic
            }
        }
    }

    /**
     * All three top-up branches share one title and differ only in body, so that title string has
     * to fit every case.
     */
    fun parseTopUpSomeoneElseException(exception: Exception): ErrorMessage {
        return when (exception) {
            is NonBASETopUpException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                    body = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonbase_body)
                )
            }
            is NonPrePaidTopUpException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                    body = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonprepaid_body)
                )
            }
            is InActiveTopUpException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                    body = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_inactive_body)
                )
            }
            else -> {
                ErrorMessage.generic
            }
        }
    }

    /**
     * Business payments get a specific body. The legacy and billing-account cases share a generic
     * invoice body under the same title.
     */
    fun parseInvoiceSomeoneElseException(exception: Exception): ErrorMessage {
        return when (exception) {
            is BusinessPaymentException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_title),
                    body = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_business_body)
                )
            }
            is LegacyNotSupportedException,
            BillingAccountNotFoundException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_title),
                    body = Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_generic_body)
                )
            }
            else -> {
                ErrorMessage.generic
            }
        }
    }

}

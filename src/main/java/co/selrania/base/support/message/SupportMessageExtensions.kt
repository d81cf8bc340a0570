/*
 * Maps each support message category and reason to the string resource ID of its display title.
 * Both when expressions have no else branch. A new case makes them non-exhaustive, and compilation
 * fails until that case gets a title here.
 */
package co.selrania.base.support.message

import co.selrania.base.R
import co.selrania.base.repositories.messaging.MessageReason
import co.selrania.base.repositories.messaging.ReasonCategory

/**
 * Returns an R.string ID, not text. Resolve it with a Context or Resources before display.
 */
val ReasonCategory.title: Int
    get() {
        return when(this) {
            ReasonCategory.Invoice -> R.string.support_message_category_invoice
            ReasonCategory.TariffPlan -> R.string.support_message_category_tariffplan
            ReasonCategory.PersonalData -> R.string.support_message_category_personaldata
            // SomethingElse uses the resource named other.
            ReasonCategory.SomethingElse -> R.string.support_message_category_other
        }
    }

/**
 * Reasons use the subcategory strings, which are separate from the category titles above.
 */
val MessageReason.title: Int
    get() {
        return when(this) {
            MessageReason.Bills -> R.string.support_message_subcategory_bills
            MessageReason.SocialTariff -> R.string.support_message_subcategory_socialtariff
            MessageReason.ChangeSubscription -> R.string.support_message_subcategory_changesubscription
            MessageReason.ChangeOwnership -> R.string.support_message_subcategory_changeownership
            MessageReason.CancelSubscription -> R.string.support_message_subcategory_cancelsubscription
            MessageReason.ChangeOfAddress -> R.string.support_message_subcategory_addresschange
            MessageReason.NumberPortabilty -> R.string.support_message_subcategory_numberportability
            MessageReason.TechnicalQuestion -> R.string.support_message_subcategory_technicalquestion
            MessageReason.Complaint -> R.string.support_message_subcategory_complaint
            MessageReason.FollowUpWebform -> R.string.support_message_subcategory_followupwebform
        }
    }

/*
 * Maps each support reason category and each message reason to the string resource ID of its
 * display title, as extension properties.
 */
package co.selrania.base.support.message.model

import co.selrania.base.R
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory

/**
 * Since this when is the property's value, it must cover every category, so adding one without a
 * branch fails to compile instead of showing a default title.
 */
val ReasonCategory.title get() = when(this) {
    ReasonCategory.Invoice ->  R.string.support_message_category_invoice
    ReasonCategory.TariffPlan -> R.string.support_message_category_tariffplan
    ReasonCategory.PersonalData -> R.string.support_message_category_personaldata
    ReasonCategory.SomethingElse -> R.string.support_message_category_other
}

/**
 * Same exhaustive rule as for categories; the SomethingElse reason uses a resource separate from
 * the SomethingElse category title.
 */
val MessageReason.title get() = when(this) {
    MessageReason.Bills ->  R.string.support_message_subcategory_bills
    MessageReason.SocialTariff -> R.string.support_message_subcategory_socialtariff
    MessageReason.ChangeSubscription -> R.string.support_message_subcategory_changesubscription
    MessageReason.ChangeOwnership -> R.string.support_message_subcategory_changeownership
    MessageReason.CancelSubscription -> R.string.support_message_subcategory_cancelsubscription
    MessageReason.ChangeOfAddress -> R.string.support_message_subcategory_addresschange
    MessageReason.NumberPortabilty -> R.string.support_message_subcategory_numberportability
    MessageReason.TechnicalQuestion -> R.string.support_message_subcategory_technicalquestion
    MessageReason.Complaint -> R.string.support_message_subcategory_complaint
    MessageReason.SomethingElse -> R.string.support_message_subcategory_somethingelse
}

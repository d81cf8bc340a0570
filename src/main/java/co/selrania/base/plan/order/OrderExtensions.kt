/*
 * Holds helpers used by the order screens: one turns a TerminationFee into a warning alert, and
 * three show LoadingDialog with the title and body strings for an order step. The alert text comes
 * from string resources with {{...}} placeholders that are replaced literally with values from the
 * fee's product and contract. The placeholder names in the resources must therefore match the ones
 * used here exactly. The loading helpers only pick strings; the caller hides the dialog through
 * LoadingDialog.hide.
 */
package co.selrania.base.plan.order

import android.content.Context
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType

/**
 * The title depends only on certainty. The body depends on the fee type, and for handsets also on
 * certainty. The result is always a WARNING AlertModel.
 */
fun TerminationFee.toAlertModel(context: Context): IComponentModel {
    val type = AlertType.WARNING
    val title = when (certainty) {
        TerminationFee.Certainty.Certain -> Text.fromStringRes(R.string.plan_terminationfee_certain_alert_title)
        TerminationFee.Certainty.Maybe -> Text.fromStringRes(R.string.plan_terminationfee_maybe_alert_title)
    }

    val message = when (this.type) {
        TerminationFee.Type.Handset -> {
            val handsetBodyResource = when (certainty) {
                TerminationFee.Certainty.Certain -> R.string.plan_terminationfee_handset_certain_alert_body
                TerminationFee.Certainty.Maybe -> R.string.plan_terminationfee_handset_maybe_alert_body
            }
            // Each placeholder is swapped with String.replace. A placeholder missing from the
            // resource is simply skipped, and one not handled here stays visible as literal text.
            // For example, durationMonths 24 becomes "24" in place of {{contractDurationMonths}},
            // and the expiration date is formatted for the context's locale.
            context.getString(handsetBodyResource)
                .replace("{{handsetName}}", productName)
                .replace("{{contractDurationMonths}}", contract.durationMonths.toString())
                .replace("{{price}}", contract.earlyTerminationFee.formatAsCurrency())
                .replace("{{contractEndDate}}", DateTimeFormatUtil.formatDate(context, contract.expirationDate))
                .toText()
        }
        // Option fees have one body for both certainties and no duration placeholder; only the
        // title reflects certainty.
        TerminationFee.Type.Option -> {
            context.getString(R.string.plan_terminationfee_option_alert_body)
                .replace("{{optionName}}", productName)
                .replace("{{price}}", contract.earlyTerminationFee.formatAsCurrency())
                .replace("{{contractEndDate}}", DateTimeFormatUtil.formatDate(context, contract.expirationDate))
                .toText()
        }
    }
    return AlertModel(
        title,
        message,
        type
    )
}

/**
 * Shows the dialog in the given FragmentManager with the options-review strings; the caller must
 * hide it.
 */
fun LoadingDialog.Companion.showOptionsOrderCreation(context: Context, fmManager: FragmentManager) {
    show(
        fmManager,
        context.getString(R.string.review_options_loading_title),
        context.getString(R.string.review_options_loading_description)
    )
}

/**
 * Same pattern with the plan order creation strings.
 */
fun LoadingDialog.Companion.showPlanOrderCreation(context: Context, fmManager: FragmentManager) {
    show(
        fmManager,
        context.getString(R.string.order_creation_loading_title),
        context.getString(R.string.order_creation_loading_body),
    )
}

/**
 * Used by the order overview before submitting; that screen hides it on each failing path.
 */
fun LoadingDialog.Companion.showOrderSubmission(context: Context, fmManager: FragmentManager) {
    show(
        fmManager,
        context.getString(R.string.order_submission_loading_title),
        context.getString(R.string.order_submission_loading_body)
    )
}

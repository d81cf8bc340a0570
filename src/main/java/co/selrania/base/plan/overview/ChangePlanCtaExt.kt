/*
 * Turns a change-plan call-to-action case into a message card with a title, a body and one primary
 * button. The case picks all three text resources, and the pending-changes flag only decides
 * whether the button is enabled.
 */
package co.selrania.base.plan.overview

import android.view.View
import co.selrania.base.R
import co.selrania.base.data.models.product.ChangePlanCTA
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardModel

fun ChangePlanCTA.toMessageCardModel(
    pendingChanges: Boolean,
    onCtaClick: View.OnClickListener
): MessageCardModel {
    // Each ChangePlanCTA case picks a title, body and button-label resource together. The when is
    // an expression with no else branch, so a new ChangePlanCTA case will not compile until it has
    // its own triple here.
    val (titleRes, bodyRes, ctaRes) = when (this) {
        ChangePlanCTA.Prepaid -> Triple(
            R.string.plan_detail_change_plan_prepaid_title,
            R.string.plan_detail_change_plan_prepaid_body,
            R.string.plan_detail_change_plan_prepaid_cta_title
        )

        ChangePlanCTA.Postpaid -> Triple(
            R.string.plan_detail_change_plan_postpaid_title,
            R.string.plan_detail_change_plan_postpaid_body,
            R.string.plan_detail_change_plan_postpaid_cta_title
        )

        ChangePlanCTA.PostpaidExceededMultiple -> Triple(
            R.string.plan_detail_change_plan_postpaidexceededmultiple_title,
            R.string.plan_detail_change_plan_postpaidexceededmultiple_body,
            R.string.plan_detail_change_plan_postpaidexceededmultiple_cta_title
        )

        // The four single-exceeded cases (data, calls, texts, monetary) each have their own title
        // and body but share one button label resource.
        ChangePlanCTA.PostpaidExceededData -> Triple(
            R.string.plan_detail_change_plan_postpaidexceededone_data_title,
            R.string.plan_detail_change_plan_postpaidexceededone_data_body,
            R.string.plan_detail_change_plan_postpaidexceededone_cta_title
        )

        ChangePlanCTA.PostpaidExceededCalls -> Triple(
            R.string.plan_detail_change_plan_postpaidexceededone_call_title,
            R.string.plan_detail_change_plan_postpaidexceededone_call_body,
            R.string.plan_detail_change_plan_postpaidexceededone_cta_title
        )

        ChangePlanCTA.PostpaidExceededTexts -> Triple(
            R.string.plan_detail_change_plan_postpaidexceededone_sms_title,
            R.string.plan_detail_change_plan_postpaidexceededone_sms_body,
            R.string.plan_detail_change_plan_postpaidexceededone_cta_title
        )

        ChangePlanCTA.PostpaidExceededMonetary -> Triple(
            R.string.plan_detail_change_plan_postpaidexceededone_credit_title,
            R.string.plan_detail_change_plan_postpaidexceededone_credit_body,
            R.string.plan_detail_change_plan_postpaidexceededone_cta_title
        )
    }
    // Only the state depends on pendingChanges: for example, true gives State.DISABLED and false
    // gives State.ENABLED, while the same onCtaClick listener is passed in both cases.
    val button = PrimaryButtonModel(
        label = Text.fromStringRes(ctaRes),
        state = if (pendingChanges) IComponentModel.State.DISABLED else IComponentModel.State.ENABLED,
        onClick = onCtaClick
    )
    // The card has only a primary button, and its title and body come from the same triple as the
    // button label.
    return MessageCardModel(
        title = Text.fromStringRes(titleRes),
        body = Text.fromStringRes(bodyRes),
        buttonPrimary = button
    )
}

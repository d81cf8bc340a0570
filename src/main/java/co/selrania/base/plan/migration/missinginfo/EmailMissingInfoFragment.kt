/*
 * Configures the email step of the missing-info flow by filling the inherited header, input and
 * button. Unlike the card-ID and NRN steps, it adds no input filter or info text. It validates
 * with EmailAddressValidationUtil instead of the view model.
 */
package co.selrania.base.plan.migration.missinginfo

import android.text.InputType
import co.selrania.base.R
import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.model.Text

class EmailMissingInfoFragment : MissingInfoFragment() {

    override val currentStep = MissingInfo.EMAIL

    override fun setUpForm() {
        txtHeader.setTitle(Text.fromStringRes(R.string.plan_migration_missinginfo_email_title))

        input.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
        input.setInputValidation(EmailAddressValidationUtil::validateEmailAddress)
        input.setLabel(Text.fromStringRes(R.string.core_label_email))

        button.setLabel(Text.fromStringRes(R.string.core_button_continue))
        button.setOnClickListener { onClickContinue() }
    }
}

/*
 * Configures the card-ID step of the missing-info flow. setUpForm fills the header, input, info
 * text and button inherited from MissingInfoFragment. Validation is delegated to the view model's
 * validateEid. A private InputFilter shapes typed text into an xxx-nnnnnnn-nn layout by inserting
 * dashes and dropping characters that do not fit the position.
 */
package co.selrania.base.plan.migration.missinginfo

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import co.selrania.base.R
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.model.Text
import co.selrania.base.ui.core.load

class EidMissingInfoFragment : MissingInfoFragment() {

    override val currentStep = MissingInfo.CARD_ID_NUMBER

    override fun setUpForm() {
        txtHeader.setTitle(Text.fromStringRes(R.string.plan_migration_missinginfo_eid_title))

        input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        input.setInputValidation(viewModel::validateEid)
        input.addInputFilter(EidInputFilter())
        input.setLabel(Text.fromStringRes(R.string.plan_migration_missinginfo_eid_label))

        txtInfo.load(Text.fromStringRes(R.string.plan_migration_missinginfo_eid_sublabel))

        button.setLabel(Text.fromStringRes(R.string.core_button_continue))
        button.setOnClickListener { onClickContinue() }
    }

    private class EidInputFilter() : InputFilter {

        private val numericRegex = "[0-9]*".toRegex()

        private val alphaNumericRegex = "[0-9a-zA-Z]*".toRegex()

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // An empty source means a deletion, and returning null accepts it unchanged, so
            // backspacing over dashes is never blocked.
            if (source == "") {
                return null
            }

            // Indices 3 and 11 are where the dashes belong. A typed dash is kept as is, and a
            // digit gets a dash put in front of it. For example, typing "1" after "AB1" gives
            // "AB1-1". Anything else is discarded.
            if (dstart == 3 || dstart == 11) {
                return if (source == "-") {
                    null
                } else if (source.matches(numericRegex)) {
                    "-$source"
                } else {
                    ""
                }
            }

            // The full xxx-nnnnnnn-nn layout is 14 characters long, so input at index 14 is
            // rejected.
            if (dstart == 14) {
                return ""
            }

            // xxx-nnnnnnn-nn: alphanumeric prefix, digits afterwards
            if (dstart < 3) {
                // The regex must match the whole source, so pasted text is rejected entirely if
                // any character is out of place.
                if (!source.matches(alphaNumericRegex)) {
                    return ""
                }
            } else {
                if (!source.matches(numericRegex)) {
                    return ""
                }
            }

            return null
        }
    }
}

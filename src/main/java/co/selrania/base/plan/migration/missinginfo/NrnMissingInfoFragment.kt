/*
 * Configures the national register number step. setUpForm fills the inherited header, input, info
 * text and button. Validation goes through the view model's validateNrn. NrnInputFilter inserts
 * the dots and dash of the nn.nn.nn-nnn.nn layout as characters are typed.
 */
package co.selrania.base.plan.migration.missinginfo

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import co.selrania.base.R
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.model.Text
import co.selrania.base.ui.core.load

class NrnMissingInfoFragment : MissingInfoFragment() {

    override val currentStep = MissingInfo.NRN

    override fun setUpForm() {
        txtHeader.setTitle(Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_title))

        input.setInputType(InputType.TYPE_CLASS_PHONE)
        input.setInputValidation(viewModel::validateNrn)
        input.addInputFilter(NrnInputFilter())
        input.setLabel(Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_label))

        txtInfo.load(Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_sublabel))

        button.setLabel(Text.fromStringRes(R.string.core_button_continue))
        button.setOnClickListener { onClickContinue() }
    }

    // Inserts the separators of the nn.nn.nn-nnn.nn format
    private class NrnInputFilter() : InputFilter {

        /**
         * Indices where a dot belongs. For example, with "12" entered, typing "3" at index 2
         * yields "12.3".
         */
        val pointIndices = listOf(2, 5, 12)

        /**
         * The dash follows the "nn.nn.nn" part, which is 8 characters long.
         */
        val dashIndex = 8

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Deletions arrive with an empty source and pass through unchanged.
            if (source == "") {
                return null
            }

            // nn.nn.nn-nnn.nn is 15 characters, so input at index 15 is dropped.
            if (dstart == 15) {
                return ""
            }

            if (!source.matches("[0-9.-]*".toRegex())) {
                return ""
            }

            // Checks dend, which equals dstart for plain typing. A separator typed at its own
            // index is kept as is rather than doubled.
            if (source != "." && pointIndices.contains(dend)) {
                return ".$source"
            }
            if (source != "-" && dend == dashIndex) {
                return "-$source"
            }

            return null
        }
    }
}

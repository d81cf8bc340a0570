/*
 * Shows a bottom sheet asking the user to confirm one eligible top-up amount, with its price in
 * the title and any bonuses listed as bulleted lines. Callers go through the companion show, which
 * stores the amount and callback directly on the new instance before showing it under a fixed tag.
 * onCreateView reads both to fill the binding, and the confirm button hands the amount back and
 * closes the sheet. The binding exists only between onCreateView and onDestroyView.
 */
package co.selrania.base.topup.overview

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.databinding.TopupFragmentAmountconfirmationBinding
import co.selrania.base.formatting.format
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.core.load
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopUpAmountConfirmationBottomSheet : BottomSheetDialogFragment() {

    private var binding: TopupFragmentAmountconfirmationBinding? = null

    /**
     * Both this and topUpAmount are set only by show and are not kept in the fragment arguments,
     * so a recreated sheet has neither.
     */
    private lateinit var confirmationListener: (EligibleTopUpAmount) -> Unit

    private lateinit var topUpAmount: EligibleTopUpAmount

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The sheet cannot be restored without its amount and listener, so close it instead
        if (!::topUpAmount.isInitialized || !::confirmationListener.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }

        binding = TopupFragmentAmountconfirmationBinding.inflate(inflater, container, false)
        val price = topUpAmount.amount.amount.formatAsCurrency(
            topUpAmount.amount.currencyCode
        )

        // The title template's {{amount}} placeholder is replaced with the amount formatted in its
        // own currency.
        binding!!.txtTitle.load(getString(R.string.topup_amount_label).replace("{{amount}}", price).toText())

        // With no bonuses the promo tag is hidden and the bonus text falls back to the no-bonus
        // string.
        if (topUpAmount.bonusAmounts.isEmpty()) {
            binding!!.tagView.visibility = View.GONE
        } else {
            binding!!.tagView.bind(
                TagModel(
                    Text.fromStringRes(R.string.core_tag_bonus),
                    TagModel.Type.PROMO
                )
            )
        }

        if (topUpAmount.bonusAmounts.isNotEmpty()) {
            binding!!.txtBonus.load(getBonusString(binding!!.root.context, topUpAmount).toText())
        } else {
            binding!!.txtBonus.load(Text.fromStringRes(R.string.topup_amount_nobonus))
        }

        // Confirm passes the same amount that was shown back to the caller, then closes the sheet.
        binding!!.btnConfirm.setOnClickListener {
            confirmationListener.invoke(topUpAmount)

            dismiss()
        }

        return binding!!.root
    }

    /**
     * Builds one line per bonus, plus an extra line for its promo value when present, each under a
     * bullet with a 24-pixel gap. For example, two bonuses where the first has a promo give three
     * lines, with newlines between entries but none after the last.
     */
    private fun getBonusString(context: Context, topUpAmount: EligibleTopUpAmount): SpannedString {
        val message = SpannableStringBuilder()
        val lastIndex = topUpAmount.bonusAmounts.size - 1

        topUpAmount.bonusAmounts.mapIndexed { index, bonus ->
            val bonusString = bonus.getBonusString(context)

            message.append(bonusString)
            // indexOf returns -1 when the text is not found, and takeIf maps that to 0, the same
            // as a real match at the start.
            val bonusStart = message.indexOf(bonusString).takeIf { it > 0 } ?: 0
            message.setSpan(
                BulletSpan(24),
                bonusStart,
                bonusStart + bonusString.length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            bonus.promoAmount?.let { promoAmount ->
                message.append("\n")
                val promoString = context.getString(R.string.topup_overview_actionsheet_promo_label)
                    .replace("{{value}}", promoAmount.amount.format(0, 1))

                message.append(promoString)
                val promoStart = message.indexOf(promoString).takeIf { it > 0 } ?: 0
                message.setSpan(
                    BulletSpan(24),
                    promoStart,
                    promoStart + promoString.length - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            if (index < lastIndex) {
                message.append("\n")
            }
        }

        return SpannedString(message)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "TopUpAmountConfirmationBottomSheet"

        fun show(
            fmManager: FragmentManager,
            topUpAmount: EligibleTopUpAmount,
            listener: (EligibleTopUpAmount) -> Unit
        ) {
            // Returns early when a sheet with this tag is already attached, so repeated taps open
            // only one sheet.
            if (fmManager.findFragmentByTag(TAG) != null) return

            val sheet = TopUpAmountConfirmationBottomSheet()
            sheet.topUpAmount = topUpAmount
            sheet.confirmationListener = listener
            sheet.show(fmManager, TAG)
        }

        fun hide(fmManager: FragmentManager) {
            val fragment = fmManager.findFragmentByTag(TAG)

            (fragment as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
        }
    }
}

/*
 * Turns a top-up bonus into one line of text: the amount or an unlimited marker, then its label
 * when present.
 */
@file:JvmName("TopUpAmountConfirmationBottomSheetKt")

package co.selrania.base.topup.overview

import android.content.Context
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.core.util.decapitalizeIfNeeded
import co.selrania.base.data.models.topup.TopUpBonus
import co.selrania.base.usage.overview.visualisations.toString

fun TopUpBonus.getBonusString(context: Context): String {
    val bonusMessage = StringBuilder()

    // Unlimited bonuses get the unlimited text followed by the label, or by the lowercase unit
    // name if the label is blank.
    if (amount.isUnlimited) {
        bonusMessage.append(context.getString(R.string.usage_unlimited))

        bonusMessage.append(" ")
        bonusMessage.append(
            if (label.isNullOrBlank()) {
                amount.unit.toString(context).lowercase()
            } else {
                label!!.decapitalizeIfNeeded()
            }
        )
    } else {
        val amountInt = amount.amount.toInt()
        val unitString = amount.unit.toString(context, amountInt, true)
        // The unit check ignores case and treats a null label as false, so toString's second
        // argument is false only when the label already names the unit.
        val amountIsInLabel = label?.contains(unitString, true) == true

        bonusMessage.append(
            amount.toString(
                context,
                !amountIsInLabel,
                true
            )
        )

        if (!label.isNullOrBlank()) {
            bonusMessage.append(" ")
            bonusMessage.append(label!!.decapitalizeIfNeeded())
        }
    }

    return bonusMessage.toString()
}

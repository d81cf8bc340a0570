/*
 * Lists the payment brands that can be shown, each pairing a display title with a drawable icon,
 * and wraps both once per constant as Text and Image models.
 */
package co.selrania.base.payment.model

import androidx.annotation.DrawableRes
import co.selrania.base.R
import co.selrania.base.model.Image
import co.selrania.base.model.Text

enum class PaymentMethod(
    val title: String,
    @DrawableRes val icon: Int
) {
    Bancontact("Bancontact", R.drawable.ico_payment_bancontact),
    Visa("Visa", R.drawable.ico_payment_visa),
    Mastercard("Mastercard", R.drawable.ico_payment_mastercard);

    val titleText: Text = Text.fromString(title)
    val image: Image = Image.fromDrawableRes(icon)
}

/*
 * Shows PrepaidActivationFooter with an available first top-up promo: bonus 2.0, step 2.0 and
 * minimum 15.0.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable
import co.selrania.base.data.models.topup.FirstTopUpPromoData

@Composable
private fun PrepaidActivationFooterPreview() {
    PrepaidActivationFooter(
        promo = FirstTopUpPromoData(
            available = true,
            initialBonus = 2.0,
            stepAmount = 2.0,
            minimumAmount= 15.0
        )
    )
}

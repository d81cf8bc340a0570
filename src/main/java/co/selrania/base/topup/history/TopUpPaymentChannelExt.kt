/*
 * Maps each top-up payment channel to the string resource used as its display title; the result is
 * a resource id, so callers resolve it with a Context.
 */
package co.selrania.base.topup.history

import co.selrania.base.R
import co.selrania.base.data.models.topup.TopUpPaymentChannel

/**
 * The when has no else branch, so adding a channel makes this fail to compile until a title is
 * mapped for it.
 */
fun TopUpPaymentChannel.getTitle(): Int =
    when (this) {
        TopUpPaymentChannel.PosAx -> R.string.topup_paymentchannel_posax
        TopUpPaymentChannel.App -> R.string.topup_paymentchannel_app
        TopUpPaymentChannel.BillingSystem -> R.string.topup_paymentchannel_billingsystem
        TopUpPaymentChannel.IVR -> R.string.topup_paymentchannel_ivr
        TopUpPaymentChannel.UAT -> R.string.topup_paymentchannel_uat
        TopUpPaymentChannel.KBC -> R.string.topup_paymentchannel_kbc
        TopUpPaymentChannel.CBM -> R.string.topup_paymentchannel_cbm
        TopUpPaymentChannel.Web -> R.string.topup_paymentchannel_web
        TopUpPaymentChannel.SMS -> R.string.topup_paymentchannel_sms
        TopUpPaymentChannel.Seizure -> R.string.topup_paymentchannel_seizure
        TopUpPaymentChannel.Facebook -> R.string.topup_paymentchannel_facebook
        TopUpPaymentChannel.ESales -> R.string.topup_paymentchannel_esales
    }

/*
 * Maps barring settings, their group types and their service types to string resource IDs for
 * titles and optional body texts. Each property is a pure lookup that holds no state. The overview
 * screen wraps the returned IDs with Text.fromStringRes, so a null body or title means that entry
 * shows no text.
 */
package co.selrania.base.more.barring

import co.selrania.base.R
import co.selrania.base.data.models.barring.BarringSetting
import co.selrania.base.data.models.barring.BarringSettingGroupType

/**
 * Resolves by the setting's key, not its type. The when has no else branch, so it must cover every
 * key; adding a key without a title here stops compilation instead of falling back silently.
 */
val BarringSetting.title
    get() = when (key) {
        BarringSetting.Key.AllServices -> R.string.barring_service_allservices_title
        BarringSetting.Key.CallsOutgoing -> R.string.barring_service_callsoutgoing_title
        BarringSetting.Key.CallsIncoming -> R.string.barring_service_callsincoming_title
        BarringSetting.Key.CallsPremiumAll -> R.string.barring_service_callspremium_title
        BarringSetting.Key.CallsPremiumGames -> R.string.barring_service_callspremiumgames_title
        BarringSetting.Key.CallsPremiumTelevisionGames -> R.string.barring_service_callspremiumtelevisiongames_title
        BarringSetting.Key.CallsPremiumErotic -> R.string.barring_service_callspremiumerotic_title
        BarringSetting.Key.CallsInternationalFromBelgium -> R.string.barring_service_callsinternationalfrombelgium_title
        BarringSetting.Key.SmsOutgoing -> R.string.barring_service_smsoutgoing_title
        BarringSetting.Key.SmsIncoming -> R.string.barring_service_smsincoming_title
        BarringSetting.Key.SmsPremiumGames -> R.string.barring_service_smspremiumgames_title
        BarringSetting.Key.SmsPremiumErotic -> R.string.barring_service_smspremiumerotic_title
        BarringSetting.Key.SmsPremiumPayment -> R.string.barring_service_smspremiumpayment_title
        BarringSetting.Key.RoamingAll -> R.string.barring_service_roamingall_title
        BarringSetting.Key.RoamingCallsOutgoing -> R.string.barring_service_roamingcallsoutgoing_title
        BarringSetting.Key.RoamingCallsIncoming -> R.string.barring_service_roamingcallsincoming_title
        BarringSetting.Key.RoamingData -> R.string.barring_service_roamingdata_title
        BarringSetting.Key.RoamingDataGuard -> R.string.barring_service_roamingdataguard_title
        BarringSetting.Key.Data -> R.string.barring_service_data_title
        BarringSetting.Key.Mms -> R.string.barring_service_mms_title
        BarringSetting.Key.PayByMobile -> R.string.barring_service_paybymobile_title
    }

/**
 * Only the premium call and SMS keys carry an explanatory body. Every other key yields null, so
 * the result is a nullable resource ID, and the overview then passes no body for that row.
 */
val BarringSetting.body
    get() = when (key) {
        BarringSetting.Key.CallsPremiumAll -> R.string.barring_service_callspremium_body
        BarringSetting.Key.CallsPremiumGames -> R.string.barring_service_callspremiumgames_body
        BarringSetting.Key.CallsPremiumTelevisionGames -> R.string.barring_service_callspremiumtelevisiongames_body
        BarringSetting.Key.CallsPremiumErotic -> R.string.barring_service_callspremiumerotic_body
        BarringSetting.Key.SmsPremiumGames -> R.string.barring_service_smspremiumgames_body
        BarringSetting.Key.SmsPremiumErotic -> R.string.barring_service_smspremiumerotic_body
        BarringSetting.Key.SmsPremiumPayment -> R.string.barring_service_smspremiumpayment_body
        else -> null
    }

/**
 * Covers every group type with no else branch, so each group row in the overview always has a
 * title.
 */
val BarringSettingGroupType.title
    get() = when (this) {
        BarringSettingGroupType.General -> R.string.barring_group_general_title
        BarringSettingGroupType.PayByMobile -> R.string.barring_group_paybymobile_title
        BarringSettingGroupType.Roaming -> R.string.barring_group_roaming_title
        BarringSettingGroupType.PremiumVoice -> R.string.barring_group_premiumvoice_title
        BarringSettingGroupType.PremiumSms -> R.string.barring_group_premiumsms_title
        BarringSettingGroupType.Other -> R.string.barring_group_other_title
    }

/**
 * Only the pay-by-mobile group has a body; any other group yields null.
 */
val BarringSettingGroupType.body
    get() = when (this) {
        BarringSettingGroupType.PayByMobile -> R.string.barring_group_paybymobile_body
        else -> null
    }

/**
 * All has no title and yields null, so callers must handle a missing label. PayByMobile reuses the
 * pay-by-mobile service title instead of a type-specific string.
 */
val BarringSetting.Type.title
    get() = when (this) {
        BarringSetting.Type.All -> null
        BarringSetting.Type.PayByMobile -> R.string.barring_service_paybymobile_title
        BarringSetting.Type.Data -> R.string.barring_service_type_data_title
        BarringSetting.Type.Call -> R.string.barring_service_type_call_title
        BarringSetting.Type.Sms -> R.string.barring_service_type_sms_title
        BarringSetting.Type.Other -> R.string.barring_service_type_other_title
    }

/*
 * Turns a nullable barring record from the product layer into a BarringSetting. It matches the
 * record's name to a Key, derives a Type category from that key, and works out whether the setting
 * can be changed. It returns null when a required field is missing or the name matches no Key, so
 * callers only get complete settings.
 */
package co.selrania.base.data.models.barring

import co.selrania.base.data.models.product.BarringSettingVo

data class BarringSetting(
    val id: String,
    val key: Key,
    val type: Type,
    val isBarred: Boolean,
    val isEnabled: Boolean,
    val isSetByFraudManager: Boolean,
    val mutualExclusionIdSet: List<String>
) {

    companion object {
        fun from(
            settingVo: BarringSettingVo?,
            hasUpdateBarringPermission: Boolean,
            areAllServicesBarred: Boolean
        ): BarringSetting? {
            // Key is resolved before the null check, so a name that matches no Key also drops the
            // whole record.
            val key = settingVo?.name?.let { Key.from(it) }

            // After this check, smart casts let id and isbarred be used below as non-null values.
            if (settingVo == null || settingVo.id == null || settingVo.name == null || settingVo.isbarred == null || key == null) {
                return null
            }

            // This when covers every Key with no else branch, so adding a Key constant will not
            // compile until it is given a Type here.
            val type = when (key) {
                Key.AllServices,
                Key.CallsPremiumAll,
                Key.RoamingAll -> Type.All

                Key.CallsOutgoing,
                Key.CallsIncoming,
                Key.CallsPremiumGames,
                Key.CallsPremiumTelevisionGames,
                Key.CallsPremiumErotic,
                Key.CallsInternationalFromBelgium,
                Key.RoamingCallsOutgoing,
                Key.RoamingCallsIncoming -> Type.Call

                Key.SmsOutgoing,
                Key.SmsIncoming,
                Key.SmsPremiumGames,
                Key.SmsPremiumErotic,
                Key.SmsPremiumPayment -> Type.Sms

                Key.RoamingData,
                Key.RoamingDataGuard,
                Key.Data -> Type.Data

                Key.PayByMobile -> Type.PayByMobile

                Key.Mms -> Type.Other
            }

            // A missing fraud flag counts as not set by the fraud manager.
            val isFraudManagerSet = settingVo.fraudManagerSet == true

            // isEnabled needs the update permission, no blanket all-services bar and no
            // fraud-manager flag. For example, permission true, all barred false and flag null
            // give true, while flag true gives false whatever the permission. A missing exclusion
            // list becomes empty.
            return BarringSetting(
                id = settingVo.id,
                key = key,
                type = type,
                isBarred = settingVo.isbarred,
                isEnabled = hasUpdateBarringPermission && !areAllServicesBarred && !isFraudManagerSet,
                isSetByFraudManager = isFraudManagerSet,
                mutualExclusionIdSet = settingVo.mutualExclusionBarringIdSet ?: listOf()
            )
        }
    }

    /**
     * Each constant holds the exact display text that the record's name is compared with.
     */
    enum class Key(private val value: String) {
        AllServices("Bar all incoming and outgoing calls, texting and mobile data"),
        CallsOutgoing("Bar outgoing calls"),
        CallsIncoming("Bar incoming calls"),
        CallsPremiumAll("Bar all premium rate numbers (0900, 0901,0902, 0903, 0904, 0905, 0906, 0907, 0909)"),
        CallsPremiumGames("Bar premium rate services for games, competitions, logos, ringtones, etc. (0905)"),
        CallsPremiumTelevisionGames("Bar premium rate television games (09051)"),
        CallsPremiumErotic("Bar premium rate erotic services 18+ (0906, 0907)"),
        CallsInternationalFromBelgium("Bar international calls from Belgium"),
        SmsOutgoing("Bar outgoing texts"),
        SmsIncoming("Bar incoming texts"),
        SmsPremiumGames("Bar texts for games, competitions, logos, ringtones, etc. (5xxx, 6xxx, 9xxx)"),
        SmsPremiumErotic("Bar texts for erotic services 18+ (7xxx)"),
        SmsPremiumPayment("Bar texts for making payments for De Lijn, SMS parking, fundraising etc. (2xxx, 3xxx, 4xxx)"),
        RoamingAll("Bar all incoming and outgoing calls, texting and mobile data while roaming"),
        RoamingCallsOutgoing("Bar outgoing calls while roaming"),
        RoamingCallsIncoming("Bar incoming calls while roaming"),
        RoamingData("Bar Roaming data"),
        RoamingDataGuard("Roaming Data Guard"),
        Data("Bar mobile data"),
        Mms("Bar MMSes"),
        PayByMobile("Bar PayByMobile");

        companion object {
            /**
             * Compares the text ignoring case and returns null if nothing matches. Each call scans
             * every constant.
             */
            fun from(value: String) = values().firstOrNull { it.value.equals(value, true) }
        }
    }

    enum class Type {
        All,
        Data,
        Call,
        Sms,
        PayByMobile,
        Other
    }
}

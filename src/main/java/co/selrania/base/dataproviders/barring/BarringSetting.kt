/*
 * Turns a raw barring setting record into a typed model. The record's name is matched, ignoring
 * case, against fixed labels to get a Key, and that Key then picks a coarse Type. Flags passed in
 * by the caller decide whether the user can change the setting. A record with no id, no name, no
 * barred flag or an unknown label gives null instead of a model.
 */
package co.selrania.base.dataproviders.barring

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
    /**
     * Each constant holds the label that a record's name must equal, ignoring case. The wording,
     * digits and punctuation must match exactly, or the lookup fails.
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
        PayByMobile("Bar PayByMobile")
        ;

        companion object {
            /**
             * Scans every constant in turn and returns the first one whose label equals value,
             * ignoring case. For example, "bar mobile data" gives Data, while an unknown or
             * reworded label gives null.
             */
            fun from(value: String): Key? {
                values().forEach {
                    if (it.value.equals(value, true)) {
                        return it
                    }
                }
                return null
            }
        }
    }

    enum class Type {
        All, Data, Call, Sms, PayByMobile, Other
    }

    companion object {
        fun from(
            settingVo: BarringSettingVo?,
            hasUpdateBarringPermission: Boolean,
            areAllServicesBarred: Boolean
        ): BarringSetting? {
            // The key is looked up before the null checks, so a name that is present but not
            // recognised also ends in null.
            val barringKey = settingVo?.name?.let { Key.from(settingVo.name) }
            // These checks smart-cast id, name and isbarred to non-null for the constructor below.
            return if (settingVo?.id != null &&
                settingVo.name != null &&
                settingVo.isbarred != null &&
                barringKey != null
            ) {
                // isEnabled is true only when the caller has update permission, not all services
                // are barred, and fraudManagerSet is not true. A null fraudManagerSet counts as
                // false. For example, permission true, all-barred false and a null flag give
                // isEnabled true and isSetByFraudManager false. A missing exclusion list becomes
                // empty.
                BarringSetting(
                    id = settingVo.id,
                    key = barringKey,
                    type = when (barringKey) {
                        Key.AllServices -> Type.All
                        // CallsPremiumAll and RoamingAll share Type.All with AllServices rather
                        // than falling under Call.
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
                        // Both roaming data keys are typed as Data, not as a roaming type.
                        Key.RoamingData,
                        Key.RoamingDataGuard,
                        Key.Data -> Type.Data
                        Key.PayByMobile -> Type.PayByMobile
                        // Mms is the only key mapped to Other. The when is exhaustive, so a new
                        // Key constant will not compile until it is given a Type.
                        Key.Mms -> Type.Other
                    },
                    isBarred = settingVo.isbarred,
                    isEnabled = hasUpdateBarringPermission &&
                        !areAllServicesBarred &&
                        settingVo.fraudManagerSet != true,
                    isSetByFraudManager = settingVo.fraudManagerSet == true,
                    mutualExclusionIdSet = settingVo.mutualExclusionBarringIdSet ?: emptyList()
                )
            } else {
                null
            }
        }
    }
}

/*
 * Sorts barring setting groups by matching a label, ignoring case, against five known names, where
 * "Premium Voice" and "Premium Sms" include a space. Any other label, and null, falls back to
 * Other.
 */
package co.selrania.base.dataproviders.barring

enum class BarringSettingGroupType {
    General,
    Roaming,
    PremiumVoice,
    PremiumSms,
    Other,
    PayByMobile;

    companion object {
        fun from(value: String?): BarringSettingGroupType = when {
            value.equals("General", true) -> General
            value.equals("Roaming", true) -> Roaming
            value.equals("Premium Voice", true) -> PremiumVoice
            value.equals("Premium Sms", true) -> PremiumSms
            value.equals("PayByMobile", true) -> PayByMobile
            else -> Other
        }
    }
}

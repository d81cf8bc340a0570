/*
 * Maps a group label to a category, ignoring case. A null label or any label that matches none of
 * the checks falls to Other.
 */
package co.selrania.base.data.models.barring

enum class BarringSettingGroupType {
    General,
    Roaming,
    PremiumVoice,
    PremiumSms,
    Other,
    PayByMobile;

    companion object {
        /**
         * equals here is Kotlin's nullable String extension, so a null value matches no label and
         * reaches else.
         */
        fun from(value: String?) = when {
            value.equals("General", true) -> General
            value.equals("Roaming", true) -> Roaming
            value.equals("Premium Voice", true) -> PremiumVoice
            value.equals("Premium Sms", true) -> PremiumSms
            value.equals("PayByMobile", true) -> PayByMobile
            else -> Other
        }
    }
}

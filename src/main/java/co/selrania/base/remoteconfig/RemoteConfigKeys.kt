/*
 * Names every remote configuration entry the app reads, as enums whose constants carry the exact
 * string key used in the remote store. Each enum implements RemoteConfigKey, so any constant can
 * be passed to the RemoteConfigDataSource getters or the JSON get extension. The nesting only
 * groups keys by feature: the string, not the constant name, decides which entry is read, so
 * changing a value points the app at a different entry.
 */
package co.selrania.base.remoteconfig

/**
 * MinimalAppVersion is the only key declared directly here; the other groups are nested, so call
 * sites read as RemoteConfigKeys.Outage.Title and so on.
 */
enum class RemoteConfigKeys(override val value: String) : RemoteConfigKey {
    MinimalAppVersion("minimal_app_version");

    /**
     * Flag keys all start with flag_feature_ and live apart from the MobileOnboarding object
     * below, although both use the name MobileOnboarding.
     */
    enum class FeatureFlag(override val value: String) : RemoteConfigKey {
        Activation5g("flag_feature_activation5g"),
        MobileOnboarding("flag_feature_mobile_onboarding"),
        MobileOnboardingPostpaid("flag_feature_mobile_onboarding_postpaid"),
        Notifications("flag_feature_notifications"),
        WebdealBusinessActive("flag_feature_webdeal_business_active"),
        WebdealResidentialActive("flag_feature_webdeal_residential_active"),
        PidLogin("flag_feature_pid_login")
    }

    enum class Outage(override val value: String) : RemoteConfigKey {
        Enabled("outage_enabled"),
        Status("outage_status"),
        Title("outage_title"),
        Message("outage_message")
    }

    /**
     * Plain object used only as a namespace and holding no key itself, so these keys are reached
     * as MobileOnboarding.Identification.Methods or MobileOnboarding.Identification.Message.Body.
     */
    object MobileOnboarding {
        enum class Identification(override val value: String) : RemoteConfigKey {
            Methods("mobileonboarding_identification_methods"),
            OnfidoCertificate("mobileonboarding_identification_onfido_certificate");

            enum class Message(override val value: String) : RemoteConfigKey {
                Enabled("mobileonboarding_identification_message_enabled"),
                Body("mobileonboarding_identification_message")
            }
        }
    }

    enum class FirstTopUpPromo(override val value: String) : RemoteConfigKey {
        Enabled("first_topup_promo_enabled"),
        DataVolume("first_topup_promo_data_volume"),
        MinimalTopUpAmount("first_topup_promo_minimal_topup_amount")
    }

    enum class FreeDataDay(override val value: String) : RemoteConfigKey {
        DayOfMonth("fdd_day_of_month"),
        TimeOfDay("fdd_time_of_day"),
        EligiblePlans("fdd_eligible_plans"),
        CountdownCardEnabled("fdd_countdown_card_enabled"),
        CountdownOverlayEnabled("fdd_countdown_overlay_enabled"),
        OngoingOverlayEnabled("fdd_ongoing_overlay_enabled")
    }

    enum class DynamicImages(override val value: String) : RemoteConfigKey {
        FddOngoing("images_fdd_ongoing"),
        InvoiceHeader("images_invoice_header"),
        Splash("images_splash"),
        FddExpired("images_fdd_expired")
    }

    enum class Intervals(override val value: String) : RemoteConfigKey {
        FiveGActivationCheck("interval_fiveg_activationcheck"),
        FiveGEligibilityCheck("interval_fiveg_eligiblitycheck")
    }

    enum class InvoiceNote(override val value: String) : RemoteConfigKey {
        Enabled("invoice_note_enabled"),
        Title("invoice_note_title"),
        Body("invoice_note_body")
    }

    enum class SupportMethods(override val value: String) : RemoteConfigKey {
        Call("supportmethod_call"),
        Messenger("supportmethod_facebookmessenger"),
        Message("supportmethod_message")
    }
}

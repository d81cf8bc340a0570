/*
 * Lists the string names of remote config parameters, grouped by feature into nested enums. Each
 * nested enum implements RemoteConfigKey on its own, so any of these constants can go wherever a
 * key is expected, and its string is read through value. The top-level constants are single
 * settings. The groups hold related flags and fields, and their values mostly share a common
 * prefix.
 */
package co.selrania.base.data.models.remoteconfig

enum class RemoteConfigKeys(override val value: String) : RemoteConfigKey {

    ActiveBanner("active_banner"),

    MinimalAppVersion("minimal_app_version"),

    ESimProductIds("esim_productids"),
    ;

    /**
     * Names the remote value behind each Outage field, with CtaLabel and CtaUrl matching its
     * optional Cta. Enabled is a separate flag with no matching field on the model.
     */
    enum class Outage(override val value: String) : RemoteConfigKey {
        Enabled("outage_enabled"),
        Status("outage_status"),
        Title("outage_title"),
        Message("outage_message"),
        CtaLabel("outage_cta_label"),
        CtaUrl("outage_cta_url")
    }

    enum class MobileOnboarding(override val value: String) : RemoteConfigKey {
        EligiblePlanIds("mobileonboarding_eligible_plan_ids"),
        ;

        /**
         * Nesting only organises the constants and extends the mobileonboarding_ prefix. Nothing
         * is inherited from the outer enum.
         */
        enum class Identification(override val value: String) : RemoteConfigKey {
            Methods("mobileonboarding_identification_methods"),
            OnfidoCertificate("mobileonboarding_identification_onfido_certificate"),
            ;

            enum class Message(override val value: String) : RemoteConfigKey {
                Enabled("mobileonboarding_identification_message_enabled"),
                /**
                 * Body uses the bare message key with no _body suffix, unlike InvoiceNote.Body.
                 */
                Body("mobileonboarding_identification_message"),
            }
        }

        enum class Promo(override val value: String) : RemoteConfigKey {
            PostpaidPromos("mobileonboarding_promos"),
        }
    }

    enum class FirstTopUpPromo(override val value: String) : RemoteConfigKey {
        Enabled("first_topup_promo_enabled"),
        DataVolume("first_topup_promo_data_volume"),
        MinimalTopUpAmount("first_topup_promo_minimal_topup_amount"),
    }

    enum class FreeDataDay(override val value: String) : RemoteConfigKey {
        DayOfMonth("fdd_day_of_month"),
        TimeOfDay("fdd_time_of_day"),
        EligiblePlans("fdd_eligible_plans"),

        CountdownCardEnabled("fdd_countdown_card_enabled"),
        CountdownOverlayEnabled("fdd_countdown_overlay_enabled"),
        OngoingOverlayEnabled("fdd_ongoing_overlay_enabled"),
    }

    enum class DynamicImages(override val value: String) : RemoteConfigKey {
        FddOngoing("images_fdd_ongoing"),
        InvoiceHeader("images_invoice_header"),
        Splash("images_splash"),

        FddExpired("images_fdd_expired"),
    }

    enum class DynamicUrls(override val value: String) : RemoteConfigKey {
        CuZoUsageNotifications("cuzo_usage_notifications_url"),
    }

    enum class Intervals(override val value: String) : RemoteConfigKey {
        /**
         * Both interval keys share the interval_ prefix and differ only in the check they time.
         */
        FiveGActivationCheck("interval_fiveg_activationcheck"),
        FiveGEligibilityCheck("interval_fiveg_eligiblitycheck"),
    }

    enum class InvoiceNote(override val value: String) : RemoteConfigKey {
        Enabled("invoice_note_enabled"),
        Title("invoice_note_title"),
        Body("invoice_note_body"),
    }

    enum class SupportMethods(override val value: String) : RemoteConfigKey {
        Call("supportmethod_call"),
        Messenger("supportmethod_facebookmessenger"),
        Message("supportmethod_message"),
    }

    enum class DataJump(override val value: String) : RemoteConfigKey {
        /**
         * Min and max are separate parameters, and nothing here ties them together or orders them.
         */
        MinPercentage("datajump_min_percentage"),
        MaxPercentage("datajump_max_percentage")
    }
}

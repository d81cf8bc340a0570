package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports analytics events and page states to the configured trackers.
 * Holds the tracking methods for the mo order, prepaid card and activation flows,
 * together with the enums that carry their event status values.
 */

public final class MyBaseAnalytics {
    /**
     * Each event has its own status enum, so a status meant for one event cannot be passed to
     * another event's track method. Only getValue() is sent, so renaming a constant leaves the
     * payload unchanged, while editing its string changes what trackers receive.
     */
    public enum MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * Returns the lowercase string written under digitalData.event.eventInfo.eventStatus; for
         * example, SUCCESS gives "success".
         */
        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Every track method ends with an unguarded getTracker call on this field, so it must be set
     * before any track method runs. If it is null, each environment-derived key is caught and
     * skipped, and then the final call throws a NullPointerException.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Action event for the postpaid plan choice: fixed eventInfo strings, the caller's status, the
     * "mo" category and the application ID. No page or user profile keys are included.
     */
    public void trackMoOrderanewlineMoOrderapostpaidplanClick(MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus eventstatus) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put is wrapped on its own, so a failure in one key drops only that key and the
        // event is still sent with the rest.
        try {
            data.put("action_title", "mo_orderapostpaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_orderapostpaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            // eventAction is "click " followed by the eventName text without its " clicked"
            // suffix; for example, "mo_orderapostpaidplan clicked" becomes "click
            // mo_orderapostpaidplan".
            data.put("digitalData.event.eventInfo.eventAction", "click mo_orderapostpaidplan");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        // A null eventstatus throws here and is caught, so the event goes out without an
        // eventStatus key rather than failing the call.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            // If the environment's application ID getter returns null, the chained getValue()
            // throws and this key is left out of the event.
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        // This call is outside any try, so an exception from getTracker or track reaches the
        // caller even though every put above is guarded.
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same key set and order as the postpaid plan click, with the strings built on
     * "mo_orderaprepaidplan".
     */
    public void trackMoOrderanewlineMoOrderprepaidplanClick(MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_orderaprepaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_orderaprepaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_orderaprepaidplan");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the order-or-activate screen. Unlike the click methods, it carries the page
     * identifiers and every user profile value read from the environment.
     */
    public void trackMoOrderoractivateanewline() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            // state_title and pageID hold the same path, while pageName holds only its last
            // segment; for example, "mybaseapp/mo/mo_orderoractivateanewline" gives
            // "mo_orderoractivateanewline".
            data.put("state_title", "mybaseapp/mo/mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            // This value is put without getValue(), so a null return is stored as a null value
            // under this key. The getValue() fields instead leave their key out entirely when the
            // getter returns null.
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            // As with technicalID, a null return is kept as a null value rather than the key being
            // dropped.
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        // Screen methods pass "state" with a state_title key, and click methods pass "action" with
        // an action_title key; keep the first argument and the title key paired when adding a
        // method.
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click event with the same key set as the other action methods; eventAction is "click
     * mo_wanttoactivateanewline", following the eventName-minus-" clicked" rule.
     */
    public void trackMoOrderoractivateanewlineWanttoactivateanewlineClick(MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_wanttoactivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_wanttoactivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_wanttoactivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public void trackMoOrderoractivateanewlineWanttoorderanewlineClick(MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_orderoractivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_wanttoorderanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_wanttoorderanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the prepaid card method screen. It uses the same keys in the same order as
     * trackMoOrderoractivateanewline, with path "mybaseapp/mo/prepcardmethod" and pageName
     * "prepcardmethod".
     */
    public void trackMoPrepcardmethod() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click on ordering a prepaid card from the method screen; eventAction "click
     * order_prepaid_card" follows the same rule as the other click methods.
     */
    public void trackMoPrepcardmethodOrderprepaidcardclicked(MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click order_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click on the prepaid card shop option from the method screen; same action key set, with
     * strings built on "prepaid_card_shop".
     */
    public void trackMoPrepcardmethodPrepaidcardshopclicked(MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "prepaid_card_shop clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "prepaid_card_shop clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click prepaid_card_shop");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click on the by-post option from the method screen; same action key set, with strings built
     * on "prepaid_card_viapost".
     */
    public void trackMoPrepcardmethodPrepaidcardviapostclicked(MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "prepaid_card_viapost clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "prepaid_card_viapost clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click prepaid_card_viapost");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the prepaid card order-or-activate screen. It uses the same key set as the
     * other state methods, with path "mybaseapp/mo/prepcardorderoractivate" and pageName
     * "prepcardorderoractivate".
     */
    public void trackMoPrepcardorderoractivate() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click on activating a prepaid card from the order-or-activate screen; same action key set,
     * with strings built on "activate_prepaid_card".
     */
    public void trackMoPrepcardorderoractivateActivateprepaidcardclicked(MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "activate_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "activate_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click activate_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The strings here match trackMoPrepcardmethodOrderprepaidcardclicked exactly, so the payload
     * alone does not record which screen the click came from; only the status passed in can
     * differ.
     */
    public void trackMoPrepcardorderoractivateOrderprepaidcardclicked(MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click order_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
}

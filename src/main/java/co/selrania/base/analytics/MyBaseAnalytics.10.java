package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one flat key/value map per screen view or user action and hands it to a named tracker
 * from the environment. Each public track method owns a fresh map and sends it once.
 */
public final class MyBaseAnalytics {
    /**
     * Read on every put and on every send. If it is null, every put that reads it is swallowed
     * below, but the final track call throws a NullPointerException to the caller.
     */
    private AnalyticsEnvironment sEnvironment;

    //
    // General
    //
    public enum GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The enum constant names only serve Java callers; the string passed to the constructor is
     * what ends up in the map. Renaming a constant changes nothing sent, but editing a string
     * changes the reported item name.
     */
    public enum GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same success/failed pair as the other status enums. Each tracked event gets its own type, so
     * callers cannot pass one event's status to another event's method.
     */
    public enum GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralSimcardActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralSimcardActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These values contain spaces ("sim card number"), unlike the snake-case or run-together
     * values elsewhere. Callers matching on the sent text must use the exact string.
     */
    public enum GeneralSimcardActionDigitaldataEventAttributesItemname {
        SIM_CARD_NUMBER("sim card number"),
        PUK_CODE("puk code");

        private final String value;

        GeneralSimcardActionDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Action event for saving the bar settings. The status and item name come from the caller, and
     * the application ID comes from the environment.
     */
    public void trackGeneralOutofbundlelimitandblockdetailBarbacSavechanges(GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus eventstatus, GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname itemname) {
        // LinkedHashMap keeps keys in insertion order, so the tracker receives them in the order
        // the puts run below.
        Map<String, String> map = new LinkedHashMap<String, String>();

        // Each put has its own try so that one failing value drops only its own key. For example,
        // a null eventstatus throws at getValue(), eventStatus is left out, and the remaining keys
        // are still sent.
        try {
            map.put("action_title", "click barbc_savechanges");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "barbc_savechanges clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click barbc_savechanges");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception exception) {
        }
        // If the environment returns a null application ID holder, getValue() throws and the key
        // is omitted rather than sent empty.
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        // Not guarded, unlike the puts. A failing tracker lookup or track call propagates to the
        // caller. The map is always sent, even if every guarded put failed and it holds only the
        // literal keys.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event without an item name; otherwise the same key set and order as the save-changes
     * event.
     */
    public void trackGeneralOutofbundlelimitbcClick(GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "outofbundlelimitbc clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "outofbundlelimitbc clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click outofbundlelimitbc");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * State (screen view) event. It carries page keys plus the user profile fields read from the
     * environment, and is sent with "state" instead of "action".
     */
    public void trackGeneralOutofbundleservices() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "mybaseapp/general/outofbundleservices");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "digitalData.page.pageInfo.pageID");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        // This getter's result is stored as is, with no getValue() call. A null return therefore
        // still creates the key with a null value, while a failing getter omits the key.
        // LinkedHashMap accepts null values.
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        // Stored directly like the technical ID, so a null product list becomes a null value under
        // this key.
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "outofbundlelimit");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // The first argument selects the event kind. The state methods pass "state" and the click
        // methods pass "action".
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * State event for the pay-by-mobile screen. The technical ID, product names and brand are
     * string literals here rather than environment reads, so they do not change with the
     * environment.
     */
    public void trackGeneralPaybymobile() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "mybaseapp/general/paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.technicalID", "the hasher customer ID ocapi");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", "<<plan(s) of the user>>");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", "base");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the "more transactions" click. The status comes from the caller and the
     * application ID from the environment.
     */
    public void trackGeneralPaybymobileMoretransactionsAction(GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "moretransactions click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "moretransactions clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click moretransactions");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event for the stop-subscription click.
     */
    public void trackGeneralPaybymobileStopSubscriptionAction(GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "stop_subscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "stopsubscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click stopsubscription");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Builds the same event-info keys as the click actions but sends the map with "state", and
     * uses state_title as its title key.
     */
    public void trackGeneralPaybymobileStopSubscriptionConfirmationAction(GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "stop_subscription_confirmation clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "confirm_stopsubscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click confirm_stopsubscription");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the contact click. The application ID key in this method is written in
     * lower case, so it arrives under a different key than in the methods that use
     * "digitalData.applicationID".
     */
    public void trackGeneralPersonalinfoContactAction(GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "contact");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "contact clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "activate contact_us");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event for the edit click on the personal info screen. The same lower-case application
     * ID key as the contact action is used.
     */
    public void trackGeneralPersonalinfoEditAction(GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "edit");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "edit clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "activate edit_email");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * State event for the personal info screen. It has the same key set and order as the other
     * environment-driven state events.
     */
    public void trackGeneralPersonalinfoState() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        // Null from this getter yields a key with a null value rather than a missing key, because
        // no getValue() call can throw here.
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * State event for the SIM card screen. The key order matches trackGeneralPersonalinfoState, so
     * only the title, page ID and page name differ.
     */
    public void trackGeneralSimcard() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the copy button on the SIM card screen. The item name tells which value was
     * copied, and the parameter order is item name first, then status, unlike the bar save-changes
     * method.
     */
    public void trackGeneralSimcardAction(GeneralSimcardActionDigitaldataEventAttributesItemname itemname, GeneralSimcardActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "copy_button");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "copy_button clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click copy_button");
        } catch (Exception exception) {
        }
        // This event reports "button" as its event type, while the other actions in this class
        // report "click".
        try {
            map.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        // A null itemname throws at getValue() and leaves this key out. The status and application
        // ID are still sent.
        try {
            map.put("digitaldata.event.attributes.itemName", itemname.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }
}

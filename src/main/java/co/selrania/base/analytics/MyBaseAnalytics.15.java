package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

// Builds the tracking payloads for the MO (mybaseapp) flow screens and events and sends them
// through the analytics environment's tracker.
public final class MyBaseAnalytics {

    /**
     * Every method reads this field both inside the guarded puts and in the final getTracker call.
     * If it is null, each put that touches it is skipped by its catch, but the getTracker call
     * throws a NullPointerException to the caller.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * The value strings below are what the tracker receives as eventStatus. Renaming a constant is
     * harmless, but changing its string changes the reported data.
     */
    public enum MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same success and failed strings as the other eventStatus enums. Each event keeps its own
     * type so a status for one event cannot be passed to another.
     */
    public enum MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the select-plan click. The strings match the other status enums.
     */
    public enum MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the order-a-prepaid-card click.
     */
    public enum MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values sent as digitalData.page.attributes.intent. The same two strings appear in
     * MoCompleteyouridcheckIntent and MoCongratsIntent, so a change here must be matched there to
     * keep the reports consistent.
     */
    public enum MoCompanyinfoDigitaldataPageAttributesIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompanyinfoDigitaldataPageAttributesIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the company-info continue click.
     */
    public enum MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Intent values for the ID-check screen. The strings match
     * MoCompanyinfoDigitaldataPageAttributesIntent.
     */
    public enum MoCompleteyouridcheckIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompleteyouridcheckIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Intent values for the congrats screen. The strings match the other two intent enums.
     */
    public enum MoCongratsIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCongratsIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the discover-mybase click.
     */
    public enum MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Screen view for choosestartingamount. The map is a LinkedHashMap, so keys reach the tracker
     * in the order they are put here.
     */
    public void trackMoChooseStartingAmount() {
        Map<String, String> contextData = new LinkedHashMap<>();
        // Each put has its own try so that one failing value drops only its own key, and the
        // payload is still sent with the rest.
        try {contextData.put("state_title", "mybaseapp/mo/choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        // If the environment getter returns null, getValue() throws a NullPointerException. The
        // catch skips this key instead of aborting the whole screen event.
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        // Unlike the enum-backed fields, this getter's result is stored as is. LinkedHashMap
        // accepts null, so a null here becomes a key with a null value rather than a missing key.
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // The intent is fixed to the same string as MYBASEAPP_MO_ESALES. The companyinfo,
        // completeyouridcheck and congrats screens take it as an argument instead.
        try {contextData.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");} catch (Exception e) {}

        // This call is outside any try, so an exception from getTracker or track reaches the
        // caller. The first argument matches the title key: "state" goes with state_title,
        // "action" with action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click event with a caller-supplied item name. A null status enum drops the eventStatus key,
     * and a null item name is stored as a null value.
     */
    public void trackMoChooseStartingAmountContinue(MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "MO_TU later clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "MO_TU later clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click MO_TU later");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        // The status comes from the argument, not the environment. Passing null skips only this
        // key.
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        // The item name is passed through untouched. An empty string is sent as an empty value,
        // not dropped.
        try {contextData.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}

        // Sent as "action" because the payload carries action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * Click event with no item name. It carries only the event fields and applicationID, with none
     * of the user profile fields that screen views send.
     */
    public void trackMoChooseStartingAmountLater(MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "MO_confirmamount clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "MO_confirmamount later clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click MO_confirmamount");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * Screen view for mo_chooseplan. It carries the same key set and order as
     * trackMoChooseStartingAmount, only the page strings differ.
     */
    public void trackMoChooseplan() {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // Fixed to the esales intent string, as on the choose-starting-amount screen.
        try {contextData.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click event for ordering a prepaid card. It has the same shape as the other status-only
     * click methods.
     */
    public void trackMoChooseplanOrderaprepaidcardClick(MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "mo_orderaprepaidcard clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "mo_orderaprepaidcard clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click mo_orderaprepaidcard");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * This click is recorded under state_title and tracked as "state", not "action". Changing one
     * without the other would break the title/type pairing used throughout this class.
     */
    public void trackMoChooseplanSelectplanClick(MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mo_selectplan clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "mo_selectplan clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click mo_selectplan");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Tracked as "state" to match the state_title key put above.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view whose intent comes from the caller. A null intent omits the intent key instead
     * of sending a default.
     */
    public void trackMoCompanyinfo(MoCompanyinfoDigitaldataPageAttributesIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // Reads the argument, so the grey-channel and esales flows are reported separately on this
        // screen.
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Like the select-plan click, this uses state_title and the "state" track type.
     */
    public void trackMoCompanyinfoContinueClicked(MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "companyinfo_continue clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "companyinfo_continue clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click companyinfo_continue");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Tracked as "state" to match state_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view for the ID check. Its payload has no applicationID or technicalID keys, so it is
     * shorter than the other screen views.
     */
    public void trackMoCompleteyouridcheck(MoCompleteyouridcheckIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view for congrats with a caller-supplied intent. It has the full key set used by the
     * companyinfo screen.
     */
    public void trackMoCongrats(MoCongratsIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click on discover-mybase from the congrats screen. Any failing value is dropped per key, as
     * elsewhere.
     */
    public void trackMoCongratsDiscovermybaseclicked(MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "discovermybase clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "discovermybase clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click discovermybase");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Sent as "action" to match the action_title key.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }
}

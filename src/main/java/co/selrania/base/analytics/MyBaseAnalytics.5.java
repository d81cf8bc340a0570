package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one flat key/value map per analytics event and hands it to the tracker named
 * "adobe_experience_platform_1". "state" calls describe a page and add the user profile keys,
 * while "action" calls describe a single event.
 */
public final class MyBaseAnalytics {

    /**
     * Read by every track method, both for payload values and for the tracker, so it has to be set
     * before any of them is called.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * The strings passed to the constructors are what is sent as values; renaming a constant
     * leaves the payload unchanged, but editing its string changes it.
     */
    public enum General5gActivationResultDigitaldataEventEventinfoEventstatus {
        FIVEG_ACTIVATED("fiveG_activated"),
        FIVEG_ACTIVATION_FAILED("fiveG_activation_failed");

        private final String value;

        General5gActivationResultDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These values feed both eventName and eventAction in trackGeneralBlockserviceAction, so each
     * one appears in two derived strings.
     */
    public enum GeneralBlockserviceActionDigitaldataEventEventinfoEventname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralBlockserviceActionDigitaldataEventEventinfoEventname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * NONE exists only here; the detail-state item names below have no such constant.
     */
    public enum GeneralBlockserviceActionDigitaldataEventEventinfoItemname {
        GENERAL("general"),
        /**
         * Values may contain spaces, e.g. "from abroad", and are sent with them.
         */
        FROM_ABROAD("from abroad"),
        PREMIUM_RATE_NUMBERS("premium rate numbers"),
        PREMIUM_SMSES("premium smses"),
        OTHER("other"),
        NONE("none");

        private final String value;

        GeneralBlockserviceActionDigitaldataEventEventinfoItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname {
        GENERAL("general"),
        FROM_ABROAD("from abroad"),
        PREMIUM_RATE_NUMBERS("premium rate numbers"),
        PREMIUM_SMSES("premium smses"),
        OTHER("other");

        private final String value;

        GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 5G_activation resulted
     * view-notification
     *
     */
    public void trackGeneral5gActivationResult(General5gActivationResultDigitaldataEventEventinfoEventstatus eventstatus) {
        // Each put sits in its own try, so a value that throws, such as a null eventstatus whose
        // getValue() fails, drops only that key while the other keys are still collected and sent.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "5G_activation resulted");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "5G_activation_resulted");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "result 5G_activation");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", "5G_activation");
        } catch (Exception e) {
        }
        try {
            // Two chained calls; a null from either the environment getter or the enum leaves the
            // applicationID key out of this event.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Unlike the puts, this call is outside any try, so a null sEnvironment or a null tracker
        // throws here to the caller.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * mybaseapp/general/blockservice
     * click
     *
     */
    public void trackGeneralBlockserviceAction(GeneralBlockserviceActionDigitaldataEventEventinfoEventname eventname, GeneralBlockserviceActionDigitaldataEventEventinfoItemname itemname, GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus eventstatus) {
        // LinkedHashMap keeps the keys in the order they are put, so the order of the steps below
        // is the order the tracker sees when it iterates the map.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            // The name is built from the enum value, e.g. BARPAYBYMOBILE gives "barpaybymobile
            // clicked" here and "click barpaybymobile" below; a null eventname leaves both keys
            // out.
            data.put("digitalData.event.eventInfo.eventName", eventname.getValue() + " clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click " + eventname.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * mybaseapp/general/blockservicedetail
     * state
     * Block service detail state
     *
     */
    public void trackGeneralBlockserviceDetailState(GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname itemname) {
        // Page-state payload made of fixed page keys plus user profile keys read from sEnvironment
        // on every call, so they reflect its values at the moment of tracking.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservicedetail");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/blockservicedetail");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            // This getter's result is put as-is, without getValue(), so a null here is stored as a
            // null value under the key rather than leaving the key out, since LinkedHashMap
            // accepts null values.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "blockservicedetail");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitaldata.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * mybaseapp/general/blockservice
     * state
     * Block service state
     *
     */
    public void trackGeneralBlockserviceState() {
        // Carries the same page and profile keys as the detail state, with its own pageID and
        // pageName and no item name.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "blockservice");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * click bar_savechanges
     * click
     * The action of the customer when save new changes
     *
     */
    public void trackGeneralBlockservicedetailSavechangesClick(GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus eventstatus, GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname itemname) {
        // eventName, eventAction and action_title are fixed strings here; the itemname argument
        // fills only the itemName key.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "click bar_savechanges");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "bar_savechanges clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click bar_savechanges");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * categorybc selected
     * click
     *
     */
    public void trackGeneralCategorybcSelected(GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "categorybc selected");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "categorybc selected");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click categorybc");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            // The caller's string goes in unchanged, so a null itemName is stored as a null value,
            // not skipped.
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * mybaseapp/general/checkupfaqpage
     * state
     * Checkup FAQ page state
     *
     */
    public void trackGeneralCheckupFaqpage() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/checkupfaqpage");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupfaqpage");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupfaqpage");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * checkupfaq_allabout5g clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageAllabout5gClicked(GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        // This click sends only the event keys and the category; no applicationID key is added.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_allabout5g clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_allabout5g clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_allabout5g");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_howmuchdata clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageHowmuchdataClicked(GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_howmuchdata clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_howmuchdata clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_howmuchdata");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_tipsforeasy clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageTipsforeasyClicked(GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_tipsforeasy clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_tipsforeasy clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_tipsforeasy");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_whatareinternational clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageWhatareinternationalClicked(GeneralCheckupFaqpageWhatareinternationalClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_whatareinternational clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_whatareinternational clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_whatareinternational");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

}

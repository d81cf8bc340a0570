package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one key/value payload per screen or user action and hands it to a named tracker. Screen
 * views are sent as "state" with a state_title key. User actions are sent as "action" with an
 * action_title key. Keys are dotted paths sent exactly as written, so renaming one changes what
 * the receiving side records.
 */
public final class MyBaseAnalytics {

    /**
     * Must be set before any track method runs. A null here makes every getter call fail inside
     * its try block, which only leaves the map empty. The final getTracker call is outside any
     * try, so it throws NullPointerException to the caller.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Each status enum holds the exact string sent as eventStatus. The payload uses getValue(),
     * never name(), so renaming a constant leaves the sent data unchanged. Editing the string does
     * change the sent data.
     */
    public enum BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FALIED("falied");

        private final String value;

        private BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each track method takes its own status enum type, so a status for one event cannot be passed
     * to another even though the values match.
     */
    public enum DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum DjDontshowmeClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private DjDontshowmeClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum DjPageclosedClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private DjPageclosedClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum General5gActivateDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private General5gActivateDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Screen view for the smartphone deal screen. Environment values are read through the getters
     * on every call, so each payload reflects the environment as it is at that moment.
     */
    public void trackBillingYoursmartphonedeal() {

        // LinkedHashMap keeps insertion order, so keys reach the tracker in the order they are put
        // below. Putting a key that is already present replaces its value but keeps its first
        // position.
        Map<String, String> map = new LinkedHashMap<>();

        // Each put has its own try, so one failing value drops only that key and the rest of the
        // payload is still sent. The catch discards the exception without logging, so a dropped
        // key only shows up as its absence in the sent data.
        try {
            map.put("state_title", "billing/yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "billing");
        }
        catch (Exception e) { }

        // If the getter returns null, getValue() throws NullPointerException. The catch then
        // leaves this key out of the map rather than storing a null.
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            // This getter's result is put directly, without getValue(). A null result is therefore
            // stored as a null value, which LinkedHashMap allows, and passed to the tracker
            // instead of being skipped.
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            // Put directly like technicalID, so a null result is sent as a null value rather than
            // dropped.
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.pageInfo.pageName", "yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        // This call has no try around it. A null sEnvironment, or any exception from getTracker or
        // track, reaches the caller. The same tracker name literal is used by every method, so
        // changing the target means changing all of them.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * Click event for a caller-supplied status. Action payloads carry only event fields and an
     * application field, with none of the user profile values that screen views attach.
     */
    public void trackBillspagePurchasesandsubscriptionsClick(BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "billspage_purchasesandsubscriptions");
        }
        catch (Exception e) { }

        try {
            map.put("digitaData.event.eventInfo.eventName", "billspage_purchasesandsubscriptions clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click billspage_purchasesandsubscriptions");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            // A null eventstatus throws at getValue(). The catch absorbs it, so the event is still
            // sent, just without an eventStatus key.
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "billing");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Same action layout as the other click methods: title, name, action, type, status, category,
     * then applicationID last.
     */
    public void trackDjContinuetotheappClicked(DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_continuetotheapp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "dj_continuetotheapp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click dj_continuetotheapp");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackDjDontshowmeClick(DjDontshowmeClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_dontshowme clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "djdontshowme clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click djdontshowme");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackDjPageclosedClicked(DjPageclosedClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_pageclosed clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "dj_pageclosed clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click dj_pageclosed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackEneralCheckupSettingspageConfirmLimitClicked(EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "checkup_confirmmylimit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "checkup_confirmmylimit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click checkup_confirmmylimit");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Screen view for the third-party services screen. It puts applicationID before the user
     * fields and adds pageInstanceID as the last key, so key order differs from the smartphone
     * deal screen view.
     */
    public void trackGeneral3rdpartyservices() {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("state_title", "mybaseapp/general/3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageName", "3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            // Read through getValue(), so a null result drops this key instead of sending null.
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * Sent as an action, but eventType is "view-notification" rather than the "click" used by the
     * other action methods. Reports that filter on eventType will group it apart from them.
     */
    public void trackGeneral3rdpartyservices3rdpLimitChangeConfirmedConfirm(General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "3rdp_limit_change confirmed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "3rdp_limit_change confirmed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "confirm 3rdp_limit_change");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "view-notification");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesClicked(General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "3rdpartyservices clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "3rdpartyservices clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click 3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesModifylimit3rdpClick(General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "modifylimit_3rdp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "modifylimit_3rdp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click modifylimit_3rdp");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesSave3rdpLimitClick(General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "save_3rdp_limit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "save_3rdp_limit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click save_3rdp_limit");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Screen view for the 5G screen. Its fields and order follow the third-party services screen
     * view, ending with pageInstanceID.
     */
    public void trackGeneral5g() {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("state_title", "mybaseapp/general/5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.pageName", "5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * The strings keep the capitalised "Activate_5G" exactly as written. Values are sent verbatim,
     * so a change in case counts as a different event name on the receiving side.
     */
    public void trackGeneral5gActivate(General5gActivateDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "Activate_5G clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "Activate_5G clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click Activate_5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

}

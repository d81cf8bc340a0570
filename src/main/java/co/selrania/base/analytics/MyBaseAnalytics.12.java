package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one analytics payload per screen or click and hands it to a tracker from the environment.
 * State methods send page and user profile fields with the type "state", and action methods send
 * event fields with the type "action". Every payload goes to the tracker named
 * "adobe_experience_platform_1".
 */
public final class MyBaseAnalytics {

    /**
     * Supplies the shared application, user and page values and the tracker. Every method reads
     * it, including for the final track call.
     */
    private AnalyticsEnvironment sEnvironment;

    // region general.update_email

    public enum GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus {
        /**
         * The strings passed to the constructors are what gets sent, not the constant names.
         * Renaming a constant leaves the payload unchanged, but changing a string changes the
         * reported value.
         */
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu");

        private final String value;

        GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public void trackGeneralUpdateEmailAction(GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<>();

        // Each put sits in its own try block, so a failing value drops only that one key and the
        // rest of the map is still built and sent. A null enum argument, or a null from an
        // environment getter whose getValue() is then called, fails this way.
        try {
            data.put("action_title", "save_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "save_email clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click save email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // This method puts the application ID under the lower-case key
            // "digitaldata.applicationid". Map keys are compared exactly, so this is a different
            // field from "digitalData.applicationID" used by the state methods.
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // A null itemName is not caught here. LinkedHashMap accepts null values, so the key is
            // sent with a null value rather than left out.
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
            // do nothing
        }

        // This call is outside any try block. An exception from getTracker or track reaches the
        // caller, unlike failures while filling the map.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the update_email screen as a "state" event together with the current user profile
     * fields. The eventstatus value is one of the three strings in its enum and is put near the
     * end of the payload, after the environment fields.
     */
    public void trackGeneralUpdateEmailState(GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // The technical ID is put as returned, without getValue(). A null from the environment
            // still adds the key with a null value, while an enum-backed field below is left out
            // when its getter returns null.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // Product names are put as returned, like the technical ID above, so a null here adds
            // the key instead of skipping it.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // endregion

    // region general.usagealert

    public void trackGeneralUsagealert() {
        // Screen event with no arguments. Every value is a constant or read from the environment,
        // so a failing getter only leaves its own key out.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the usagealertset screen as a "state" event. The chosen enum value is added last,
     * after the shared profile fields, so a null itemname drops only that key.
     */
    public void trackGeneralUsagealertDetail(GeneralUsagealertDetailDigitaldataEventAttributesItemname itemname) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // This key is all lower case. It is therefore a different field from
            // "digitalData.event.attributes.itemName", which the update_email methods send.
            data.put("digitaldata.event.attributes.itemname", itemname.getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Holds the same four strings as GeneralUsagealertSaveDigitaldataEventAttributesItemname but
     * is a separate type. A value of one cannot be passed to the other's method, and the two must
     * be edited together to keep reported names matching.
     */
    public enum GeneralUsagealertDetailDigitaldataEventAttributesItemname {
        FOR_BUNDLE("for bundle"),
        WITHIN_BUNDLE("within bundle"),
        OUTSIDE_BUNDLE("outside bundle"),
        OPTIONS("options");

        private final String value;

        GeneralUsagealertDetailDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Records saving a usage alert as an "action" event. itemData is put as given, so a null is
     * sent as a null value, while a null eventstatus or itemName leaves its key out.
     */
    public void trackGeneralUsagealertSave(GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus eventstatus, GeneralUsagealertSaveDigitaldataEventAttributesItemname itemName, String itemData) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "alert saved");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "alert saved");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "save alert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // itemName and itemData are sent under keys without the "digitalData." prefix.
            // Receivers matching on the prefixed form will not see them.
            data.put("event.attributes.itemName", itemName.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("event.attributes.itemData", itemData);
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * The success and failed strings match those of the other status enums in this file. Each
     * action method still takes its own type, so values are not interchangeable between methods.
     */
    public enum GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralUsagealertSaveDigitaldataEventAttributesItemname {
        FOR_BUNDLE("for bundle"),
        WITHIN_BUNDLE("within bundle"),
        OUTSIDE_BUNDLE("outside bundle"),
        OPTIONS("options");

        private final String value;

        GeneralUsagealertSaveDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    // endregion

    // region general.voicemail

    public void trackGeneralVoicemail(GeneralVoicemailDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "click voicemail");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "voicemail clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click voicemail");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // The application ID here is the fixed string "mybaseapp v2", not the environment
            // value the other methods read. It does not follow changes to the environment.
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralVoicemailDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralVoicemailDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The parameter is named status but fills the same eventStatus key as the other click events.
     */
    public void trackGeneralVoicemailSaveChanges(GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus status) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "voicemail_save_changes");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "voicemail_save_changes clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click voicemail_save_changes");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", status.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // Uses the same fixed application ID as trackGeneralVoicemail.
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    public enum GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Sends the voicemailsettings screen as a "state" event. It carries the same
     * environment-backed profile fields as the other screen methods.
     */
    public void trackGeneralVoicemailsettings() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("difitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // endregion

    // region general.writedownpincode

    public void trackGeneralWritedownpincode() {
        // state_title is the bare "writedownpincode", while pageID carries the full
        // "mybaseapp/general/" path. Other screens in this file use the path in both.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Records the copy_newpin click. Only event fields and the application ID are sent, with no
     * user profile fields.
     */
    public void trackGeneralWritedownpincodeCopyNewpinClicked(GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "copy_newpin clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "copy_newpin clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click copy_newpin");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Records the writedownnewpin continue click. It sends the same set of keys as the copy_newpin
     * click, with its own names.
     */
    public void trackGeneralWritedownpincodeWritedownnewpinContinueClicked(GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "writedownnewpin_continue clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "writedownnewpin_continue clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click writedownnewpin_continue");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    // endregion

}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each track method builds one flat map of string attributes and hands it to a single tracker.
 * State methods send "state" with page and user-profile keys. Action methods send "action" with
 * only event info, the category and the application ID.
 */
public final class MyBaseAnalytics {

    /**
     * Every track method reads its shared attributes and the tracker itself from this environment.
     * It must be non-null before any track call, or the final track line throws.
     */
    private AnalyticsEnvironment sEnvironment;

    // Enums of attributes

    public enum MoIntroducenumberIntent {
        /**
         * The string, not the constant name, is what gets sent. Renaming a constant leaves the
         * tracked value unchanged, while editing the string changes it. Each screen has its own
         * intent enum, even though they all hold the same two values.
         */
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;
        MoIntroducenumberIntent(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    // Enums of events attributes

    public enum MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus {
        /**
         * SUCCESS and FAILED are sent as "success" and "failed" in eventStatus. Because each event
         * has its own enum type, a status from one event cannot be passed to another method
         * without a compile error.
         */
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    public enum MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    // Track state events

    public void trackMoIntroducenumber(
MoIntroducenumberIntent intent
) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in exactly the
        // order of the puts below. Reordering these blocks changes that order.
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // state_title and pageID hold the same path, and the primaryCategory "mo" matches its
            // middle segment.
            trackAttributes.put("state_title", "mybaseapp/mo/introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        // Each attribute gets its own try, so one failure drops only that key. If an environment
        // getter returns null, the chained getValue() throws NullPointerException, the catch
        // swallows it, and the map lacks "digitalData.applicationID". The remaining keys are still
        // sent.
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            // This getter's result goes into the map as is, without getValue(). A null return is
            // stored as a null value under the key, because LinkedHashMap allows null values. A
            // null from the enum-backed getters instead leaves the key out entirely, so the
            // tracker can receive either shape.
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            // Like technicalID, this is stored directly. A null here becomes a present key with a
            // null value rather than an absent key.
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            // pageName is the last segment of the pageID: "mybaseapp/mo/introducenumber" gives
            // "introducenumber". Keep the two in step when renaming a screen.
            trackAttributes.put("digitalData.page.pageInfo.pageName", "introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            // A null intent throws inside this try and is swallowed. The state event is still
            // sent, just without "digitalData.page.attributes.intent". This is always the last key
            // put.
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        // This tracker call sits outside any try, so unlike the attribute steps above it is not
        // guarded. If sEnvironment is null, or getTracker or track throws, the exception reaches
        // the caller. Every track method in this class ends the same way.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    // Track action events

    public void trackMoIntroducenumberNextclicked(
MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        // Action events carry only the event fields, the category and applicationID. None of the
        // user-profile or page keys from the state events are added.
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // action_title and eventName carry the same label, and eventAction moves the verb to
            // the front: "introducenumber_next clicked" becomes "click introducenumber_next".
            trackAttributes.put("action_title", "introducenumber_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "introducenumber_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click introducenumber_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            // A null eventstatus is swallowed here. The action is still tracked, only without
            // eventStatus.
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Action events go to the same tracker key as state events; only the first argument to
        // track differs.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    /**
     * eventStatus comes from the argument, not from the event name, so the value sent is whichever
     * constant the caller passes.
     */
    public void trackMoItsmeIdcheckFailed(
MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "itsme_idcheck failed");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "itsme_idcheck failed");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "failed itsme_idcheck");
        } catch (Exception e) {
        }
        try {
            // This action uses eventType "view-notification" where the click actions use "click".
            // Its eventAction puts "failed" first: "failed itsme_idcheck".
            trackAttributes.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    // Track state events

    public void trackMoIwantorderoractivateprepaid() {
        // Unlike the other state methods, this one takes no intent, so its map never has
        // "digitalData.page.attributes.intent".
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        // This state event ends with the pageInstanceID key, since no intent follows it.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public enum MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click iwantactivateprepaid", and eventType is "click".
     */
    public void trackMoIwantorderoractivateprepaidIwantactivateprepaid(
MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "iwantactivateprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "iwantactivateprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click iwantactivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click iwantorderprepaid", and eventType is "click".
     */
    public void trackMoIwantorderoractivateprepaidIwantorderprepaid(
MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "iwantorderprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "iwantorderprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click iwantorderprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoKeepnumberresponseIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;
        MoKeepnumberresponseIntent(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoKeepnumberresponse(
MoKeepnumberresponseIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public enum MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click keepnumberresponse_next", and eventType is "click".
     */
    public void trackMoKeepnumberresponseNextclicked(
MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "keepnumberresponse_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "keepnumberresponse_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click keepnumberresponse_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoLetsactivateyoursimIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;
        MoLetsactivateyoursimIntent(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    public enum MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoLetsactivateyoursim(
MoLetsactivateyoursimIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public void trackMoLetsactivateyoursimNextclicked(
MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // The label here is "letsactivatesim_next", not the "letsactivateyoursim" used by this
            // screen's state_title and pageName. Anything that matches these events by string must
            // use this form.
            trackAttributes.put("action_title", "letsactivatesim_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "letsactivatesim_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click letsactivatesim_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoMissingdataIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;
        MoMissingdataIntent(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoMissingdata(
MoMissingdataIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

}

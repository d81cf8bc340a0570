package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One method per screen or click. Screen methods send "state" events and click methods send
 * "action" events, both to the tracker registered as "adobe_experience_platform_1". Every value is
 * sent verbatim, so changing a string changes what reporting receives.
 */
public final class MyBaseAnalytics {

    /**
     * Each click method takes its own status type, even though all of them carry the same two
     * values. The compiler therefore rejects a status from one screen's enum passed to another
     * screen's method.
     */
    public enum MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * This lowercase string is what goes out as eventStatus; the constant name itself is never
         * sent.
         */
        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These values are sent as page.attributes.intent on screen events. Each screen method takes
     * its own intent type with the same two strings.
     */
    public enum MoOnfidoaddressinputIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidoaddressinputIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodatainputIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidodatainputIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidofileselectionIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidofileselectionIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidostartIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidostartIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Every track method reads this field at call time, for the tracker and for the application,
     * user-profile, brand and page values. If it is null, the first getter inside a try is
     * skipped, but the final track call throws NullPointerException.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * This click event ends at primaryCategory. It adds no applicationID, unlike the other click
     * methods in this class.
     */
    public void trackMoOnfidoWelcomebackClickPrepaidcardPost(MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        // LinkedHashMap keeps keys in the order they are put, so the tracker sees them in this
        // order. A new map per call means nothing carries over between events.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put has its own try so that one failing value only drops its own key. A null
        // argument, or an environment getter returning null before getValue, is such a failure.
        // The other keys are still collected and the event is still sent.
        try {
            data.put("action_title", "ordered_online_app clicked");
        } catch (Exception e) {
        }
        try {
            // action_title and eventName carry the same text. eventAction is "click" followed by
            // the name without " clicked", for example "click ordered_online_app".
            data.put("digitalData.event.eventInfo.eventName", "ordered_online_app clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click ordered_online_app");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            // With a null status this put throws and is skipped, so the action event goes out
            // without eventStatus.
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        // This call is outside any try. An exception from the environment, getTracker or track
        // reaches the caller, and the event is not sent.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The layout matches the method above, with applicationID added as the last key.
     */
    public void trackMoOnfidoWelcomebackClickPrepaidcardShop(MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "sim_from_shop clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "sim_from_shop clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click sim_from_shop");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            // If the environment has no application id, this key is left out and the click is
            // still sent.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * This screen event sends the page identity first, then application and user-profile values
     * from the environment, then pageName, customerType, brand, pageInstanceID and the intent
     * passed in.
     */
    public void trackMoOnfidoaddressinput(MoOnfidoaddressinputIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            // state_title repeats pageID. pageName below is the last path segment, so
            // "mybaseapp/mo/onfidoaddressinput" gives "onfidoaddressinput".
            data.put("state_title", "mybaseapp/mo/onfidoaddressinput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidoaddressinput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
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
            // There is no getValue here, so the getter's result is stored as it is. A null result
            // keeps the key with a null value instead of leaving it out, unlike the enum-backed
            // keys around it.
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
            // As with technicalID, a null result is stored under the key rather than skipped.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "onfidoaddressinput");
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
            // Only this key depends on the argument. With a null intent the page event still goes
            // out, without the intent key.
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        // "state" marks this as a screen view; click methods use "action" on the same tracker.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * This click event has the same seven keys in the same order as the other next-click methods,
     * ending with applicationID.
     */
    public void trackMoOnfidodaddressinputNextclicked(MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidoaddressinput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidoaddressinput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidoaddressinput_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The key set and order match trackMoOnfidoaddressinput; only the page path, pageName and
     * intent type differ.
     */
    public void trackMoOnfidodatainput(MoOnfidodatainputIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidodatainput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidodatainput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidodatainput");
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
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other next-click methods; only the three name strings and the status
     * type differ.
     */
    public void trackMoOnfidodatainputNextclicked(MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidodatainput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidodatainput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidodatainput_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The key set and order match the other screen methods; the path and pageName use
     * "onfidofileselection".
     */
    public void trackMoOnfidofileselection(MoOnfidofileselectionIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidofileselection");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidofileselection");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidofileselection");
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
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other click methods with applicationID; only the name strings and the
     * status type differ.
     */
    public void trackMoOnfidofileselectionNextclicked(MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidofileselection clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidofileselection clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", ("click onfidofileselection"));
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The key set and order match the other screen methods; the path and pageName use
     * "onfidostart".
     */
    public void trackMoOnfidostart(MoOnfidostartIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidostart");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidostart");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidostart");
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
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other next-click methods; the names here use "onfidostart_next".
     */
    public void trackMoOnfidostartNextclicked(MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidostart_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidostart_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidostart_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Unlike the other screen methods, this one takes no intent. The intent sent is always
     * "mybaseapp-mo-esales", the same string as each MYBASEAPP_MO_ESALES constant.
     */
    public void trackMoOrderanewline() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/mo_orderanewline");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_orderanewline");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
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
            // pageName keeps the "mo_" prefix that appears in the last path segment, matching the
            // pageID.
            data.put("digitalData.page.pageInfo.pageName", "mo_orderanewline");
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
            // This string is fixed here, so changing an intent enum's value does not change what
            // this screen sends.
            data.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Enums for the checkup click event statuses and the methods that send page-state and
 * click-action tracking data through the analytics environment.
 */
public final class MyBaseAnalytics {

    /**
     * Read on every track call rather than captured, so each event reflects the environment's
     * values at that moment. It must be set before any track method runs: the tracker lookup at
     * the end of each method is outside any try block.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Each click event has its own status enum, so a track method accepts only the status type
     * built for its event. Every variant maps to the lowercase strings "success" and "failed".
     */
    public enum GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * This string, not the constant name, is what lands in the tracking data, e.g. SUCCESS
         * sends "success".
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's change-limit click.
     */
    public enum GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's got-it click.
     */
    public enum GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's happy-with-it click.
     */
    public enum GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Despite the name, trackGeneralCheckupSettingspageConfirmLimitClicked writes this value under
     * the eventStatus key; eventType there is always the constant "click".
     */
    public enum GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's change-limit click.
     */
    public enum GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's more-info click.
     */
    public enum GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's set-own-limit click.
     */
    public enum GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends a "state" (page view) event for the checkup intro page. The page ID and state title
     * carry the same full path, and pageName is its last segment.
     */
    public void trackGeneralCheckupIntropage() {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        // Each key is put in its own try block, so one failing lookup drops only that key and the
        // rest of the event is still sent. Failures are swallowed without any logging.
        try {
            data.put("state_title", "mybaseapp/general/checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            // If an environment getter returns null, getValue() throws NullPointerException, the
            // catch absorbs it and this key is left out of the map entirely.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            // This value is put without getValue(), so a null from the environment is stored as a
            // null value: the key is present with no value, not omitted.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            // Put as returned, like technicalID, so a null here also leaves the key present with a
            // null value.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        // Not wrapped in try: a null environment, or an exception from getTracker or track,
        // reaches the caller. With a null environment every lookup above is skipped silently, and
        // then this line throws.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends an "action" (click) event for the intro page's start button. action_title and
     * eventName carry the same text, and eventAction is "click " followed by the control name.
     */
    public void trackGeneralCheckupIntropageStartClicked(GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "startcheckup clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "startcheckup clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click startcheckup");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            // A null eventStatus throws inside this block, so the event is still sent without an
            // eventStatus key.
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        // Click events go to the same tracker as page views but under the "action" type, keyed by
        // action_title instead of state_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup overview page, using the same user and profile keys as
     * the other page views.
     */
    public void trackGeneralCheckupOverviewpage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the overview page's change-limit click. The action name is the same string used by
     * trackGeneralCheckupStorypageChangeLimitClicked.
     */
    public void trackGeneralCheckupOverviewpageChangelimitClicked(GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_changemylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the overview page's got-it click with its status and the application ID.
     */
    public void trackGeneralCheckupOverviewpageGotitClicked(GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_gotit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_gotit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_gotit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the overview page's happy-with-it click.
     */
    public void trackGeneralCheckupOverviewpageImhappyClicked(GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_imhappywithit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_imhappywithit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_imhappywithit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup settings page; pageName is "checkupsettingpage".
     */
    public void trackGeneralCheckupSettingspage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "/general/checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the settings page's confirm-limit click. The parameter is named eventType but fills
     * the eventStatus key.
     */
    public void trackGeneralCheckupSettingspageConfirmLimitClicked(GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype eventType) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_confirmmylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_confirmmylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_confirmmylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            // A null argument drops only this key, as with the other status parameters.
            data.put("digitalData.event.eventInfo.eventStatus", eventType.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup story page, including the page instance ID.
     */
    public void trackGeneralCheckupStorypage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the story page's change-limit click. Its names match the overview page's change-limit
     * click, so the strings alone do not show which page it came from.
     */
    public void trackGeneralCheckupStorypageChangeLimitClicked(GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_changemylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the story page's more-info click with its status and the application ID.
     */
    public void trackGeneralCheckupStorypageMoreinfoClicked(GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_moreinfo clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_moreinfo clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_moreinfo");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the story page's set-own-limit click; the control name in all three text keys is
     * "checkup_setmyownlimit".
     */
    public void trackGeneralCheckupStorypageSetLimitClicked(GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_setmyownlimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_setmyownlimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_setmyownlimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the data jump page, with the same key set as the intro and story
     * pages, including the page instance ID.
     */
    public void trackGeneralDatajump() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }


}

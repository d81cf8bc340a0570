package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method builds one ordered map of string keys to string values and hands it to the tracker
 * named "adobe_experience_platform_1", tagged "action" for clicks or "state" for screens. Key
 * names and literal values are sent exactly as written here.
 */
public final class MyBaseAnalytics {

    /**
     * Supplies the per-app and per-user values and the tracker itself. It must be set before any
     * track method runs: if it is null, every guarded put that reads it is skipped, but the final
     * tracker lookup throws NullPointerException to the caller.
     */
    private AnalyticsEnvironment sEnvironment;

	/**
	 * Records the retry click on the eSIM error screen. A null eventStatus drops only the
	 * eventStatus key; the other keys are still sent.
	 */
	public void trackGeneralEsimsomethingwentwrongEsimerrorTryagainClicked(GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus eventStatus) {

        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order they are
        // put. If a key were put twice, it would keep its first position but take the later value.
        Map<String, String> params = new LinkedHashMap<>();

        // Each put has its own try so that a failure building one value omits only that key and
        // never stops the event. With a literal value nothing here can throw; the guard matters
        // for lines that call getters.
        try {
            params.put("action_title", "esimerror_tryagain clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "esimerror_tryagain clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click esimerror_tryagain");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            // eventStatus.getValue() throws NullPointerException when eventStatus is null. The
            // catch then leaves eventStatus out of the map.
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            // If the environment returns null for the application id, getValue() throws and
            // applicationID is omitted rather than sent as null.
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        // This call is not guarded. Any exception from getTracker or track propagates to the
        // caller, unlike the puts above.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Screen view for the countdown page. Application id and brand are fixed literals here, not
	 * read from the environment as in most other methods.
	 */
	public void trackGeneralFddCountdown() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            // The technical id and product names are plain strings with no getValue() call. A null
            // result is therefore stored as a null value under the key, not omitted; LinkedHashMap
            // allows null values.
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        // Sent as a "state" hit, which is why the map starts with state_title rather than
        // action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Records the notify-me click on the countdown page. The action title and both event strings
	 * are fixed, and only eventStatus varies per call.
	 */
	public void trackGeneralFddCountdownClickNotifyMe(GeneralFddCountdownClickNotifyMeEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybase/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddNotifymenext_countdown clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddNotifymenext_countdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Screen view for the notification page. It carries the same user profile keys as the other
	 * screen views, each read from the environment and dropped if its getter yields null.
	 */
	public void trackGeneralFddNotificationPage() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Records the remind-me-later click on the notification page. Only eventStatus varies; a null
	 * status drops that one key.
	 */
	public void trackGeneralFddNotificationPageClickRemindLater(GeneralFddNotificationPageClickRemindLaterEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotificationremindmelater clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotificationremindmelater");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Records the yes click on the notification page. Its keys match the remind-later click except
	 * for the event name and action strings.
	 */
	public void trackGeneralFddNotificationPageClickYes(GeneralFddNotificationPageClickYesEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotificationyesplease clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotificationyesplease");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Screen view for the "today all your data" page. The pageName literal is sent exactly as
	 * written and is not derived from the page id.
	 */
	public void trackGeneralFddTodayAllYourData() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddtodayallyourdat");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Records the notify-me-next-time click on the "today all your data" page.
	 */
	public void trackGeneralFddTodayAllYourDataClickNotify(GeneralFddTodayAllYourDataClickNotifyEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotifymenexttime_todayfree clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotifymenexttime_todayfree");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Screen view for the get-ready eSIM page. Brand comes from the environment, so a null brand
	 * drops the key instead of falling back to a literal.
	 */
	public void trackGeneralGetreadyesim() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            // getDigitaldataBrand() returning null makes getValue() throw, and the brand key is
            // then left out of this hit.
            params.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignore) {
        }

        try {
            // The key spelling is sent as written. A consumer matching keys by exact string would
            // treat it as a separate key from the one in the other screen views.
            params.put("digitalData.pageinstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Continue click on the get-ready eSIM page. It carries click event fields but is sent with
	 * the "state" tag and a state_title key.
	 */
	public void trackGeneralGetreadyesimEsimGetreadycontinueClicked(GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "esim_getreadycontinue clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "esim_getreadycontinue clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click esim_getreadycontinue");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Line-selection click. The caller's eventName goes into the itemName attribute. A null
	 * eventName is stored as a null value, while a null eventStatus drops its key.
	 */
	public void trackGeneralManagelineAction(GeneralManagelineActionDigitaldataEventEventinfoEventstatus eventStatus, String eventName) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "selectline clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.attributes.itemName", eventName);
        } catch (Exception ignore) {
        }
        try {
            // The status is put under the event attributes path here, not under eventInfo as in
            // the other click methods.
            params.put("digitalData.event.attributes.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click selectline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            // Key names are sent as written, including their letter case.
            params.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            // The eventName attribute always carries this fixed label, whatever the caller passes
            // as eventName.
            params.put("digitalData.event.attributes.eventName", "selectline clicked");
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }


	/**
	 * Screen view for the manage-line page. Brand and application id come from the environment,
	 * and state_title is the short page name rather than the full page path.
	 */
	public void trackGeneralManagelineState() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }


	/**
	 * Each click event has its own status enum, so a status built for one event cannot be passed
	 * to another method. The enums are otherwise identical.
	 */
	public enum GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus {
        /**
         * The lowercase string, not the constant name, is what reaches the tracker. SUCCESS is
         * sent as "success" and FAILED as "failed".
         */
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string stored at construction; it is never null because every constant
         * passes a literal.
         */
        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the countdown notify-me click; it sends "success" or "failed".
	 */
	public enum GeneralFddCountdownClickNotifyMeEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddCountdownClickNotifyMeEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the remind-later click on the notification page.
	 */
	public enum GeneralFddNotificationPageClickRemindLaterEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddNotificationPageClickRemindLaterEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the yes click on the notification page.
	 */
	public enum GeneralFddNotificationPageClickYesEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddNotificationPageClickYesEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the notify click on the "today all your data" page.
	 */
	public enum GeneralFddTodayAllYourDataClickNotifyEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddTodayAllYourDataClickNotifyEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the get-ready continue click. It is sent under eventInfo even though that method
	 * uses the "state" tag.
	 */
	public enum GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the line-selection click. Its value is sent under the event attributes path, not
	 * under eventInfo.
	 */
	public enum GeneralManagelineActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralManagelineActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyBaseAnalytics {

    /**
     * Every track method reads this. The puts tolerate it being null, but the final track call
     * does not.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Builds and sends the "state" payload for the youresimisready page. Each field is put in its
     * own try, so one failing lookup omits only that key and never stops the send. If every lookup
     * succeeds, the map holds 14 keys. If, say, the login-scope getter returns null, the payload
     * goes out with 13.
     */
    public void trackGeneralYouresimisready() {
        // LinkedHashMap keeps insertion order, so the keys reach the tracker in the order they are
        // put below. Each key is put once per method, so no put overwrites an earlier one.
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        // A null from the getter makes getValue() throw. The catch then drops only this key, and
        // the payload still goes out without it. Every environment lookup below follows the same
        // rule.
        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        // This value is stored as returned, with no getValue() call. A null here is kept as a null
        // entry rather than dropped, because LinkedHashMap accepts null values. The same holds for
        // productNames.
        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageinfo.pageName", "youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // This call is outside any try, so it is the one step whose failure reaches the caller. If
        // sEnvironment is null, every guarded put above has already been skipped silently, and the
        // exception surfaces here. Nothing is sent in that case.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Sends the "action" payload for the copy-PIN click. The only value read from the environment
     * here is the application id. The user and page fields appear only in the state payloads. A
     * null eventstatus makes getValue() throw inside its try, so eventStatus is omitted and the
     * other 6 keys are still sent.
     */
    public void trackGeneralYouresimisreadyEsimCopypinClicked(GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_copypin clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_copypin clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esim_copypin");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        // Action payloads go out under the event type "action" and state payloads under "state".
        // Both use the same tracker key.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    /**
     * Each click event has its own status enum with the same two values. Because they are separate
     * types, a constant from one cannot be passed to another event's method even though the
     * strings match. getValue() gives the lowercase string that is sent as eventStatus.
     */
    public enum GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the copy-PIN event. Only the action title, event name and event action
     * differ.
     */
    public void trackGeneralYouresimisreadyEsimCopypukClicked(GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_copypuk clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_copypuk clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esimm_copypuk");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the other eSIM click events, with its own strings.
     */
    public void trackGeneralYouresimisreadyEsimViewesimdetailClicked(GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_viewesimdetail clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_viewesimdetail clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esim_viewesimdetail");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the other eSIM click events, with its own strings.
     */
    public void trackGeneralYouresimisreadyEsimreadyDoneClicked(GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esimready_done clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esimready_done clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esimready_done");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 14-key state layout as trackGeneralYouresimisready. Only the page strings differ.
     */
    public void trackGeneralYourinbox() {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/general/yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Same 7-key action layout. None of its values depend on the message being viewed.
     */
    public void trackGeneralYourinboxBackarrowClick(GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_backarrow clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_backarrow clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_backarrow");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * itemName and itemId are put exactly as passed. Null arguments are stored as null entries
     * rather than omitted, because put does not throw on null. With the two item fields, the
     * payload holds 9 keys when every value is present.
     */
    public void trackGeneralYourinboxDeletemessageClick(GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus eventstatus, String itemName, String itemId) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_deletemessage clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_deletemessage clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_deletemessage");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        // The item fields come after primaryCategory here. In trackGeneralYourinboxMessageClick
        // they come before it, so the two payloads list keys in a different order.
        try {
            trackData.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemID", itemId);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Carries the same item fields as the delete event, put before primaryCategory. A null
     * eventstatus drops only eventStatus, leaving 8 keys.
     */
    public void trackGeneralYourinboxMessageClick(GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus eventstatus, String itemName, String itemId) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_message clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_message clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_message");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemId", itemId);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * State payload for the activate-sim terms page. It has the same 14 keys as the other state
     * pages plus the intent, which is put last, for 15 in all. A null intent makes getValue()
     * throw in its try, so only the intent key is lost.
     */
    public void trackMoActivatesimterms(MoActivatesimtermsIntent moActivatesimtermsIntent) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/mo/activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // The intent is the only page-level value supplied by the caller. Every other state field
        // is fixed or read from the environment.
        try {
            trackData.put("digitalData.page.attributes.intent", moActivatesimtermsIntent.getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * The intent strings are sent verbatim under digitalData.page.attributes.intent. This enum and
     * MoActivateyoursim123Intent hold the same two values but are separate types. A constant from
     * one cannot be passed where the other is expected.
     */
    public enum MoActivatesimtermsIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoActivatesimtermsIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key action layout as the general click events, but filed under the "mo" primary
     * category instead of "general".
     */
    public void trackMoActivatesimtermsConfirmtermsclicked(MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "confirmterms clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "confirmterms clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click confirmterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    /**
     * getValue() gives the lowercase string sent as eventStatus, either "success" or "failed".
     */
    public enum MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 15-key layout as trackMoActivatesimterms. Only the page ID, title and name differ, and
     * the intent again comes last.
     */
    public void trackMoActivateyoursim123(MoActivateyoursim123Intent moActivateyoursim123Intent) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/mo/activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // A null intent here drops only this key, leaving the other 14 in place.
        try {
            trackData.put("digitalData.page.attributes.intent", moActivateyoursim123Intent.getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Mirrors MoActivatesimtermsIntent value for value. Changing a string in one does not change
     * it in the other.
     */
    public enum MoActivateyoursim123Intent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoActivateyoursim123Intent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

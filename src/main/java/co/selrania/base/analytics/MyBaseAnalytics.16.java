package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Final, so it cannot be subclassed. Each public method builds one string map and passes it to the
 * tracker returned by sEnvironment.getTracker, using the same tracker key in every method.
 * Changing that key therefore means changing every call site.
 */
public final class MyBaseAnalytics {

    /**
     * Read on every call rather than copied into the payload ahead of time, so each payload
     * reflects the environment values at the moment of the call. It must be non-null before any
     * track method runs.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * The wire value differs from the constant name, using lowercase and hyphens. Only getValue()
     * is sent, so renaming a constant leaves the payload unchanged, while editing the string
     * changes what is tracked.
     */
    public enum MoEditorderdataIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoEditorderdataIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as the eventStatus field: SUCCESS yields "success" and FAILED yields "failed". The
     * other Eventstatus enums repeat this pair, one type per click method, so each click method
     * accepts only its own status type.
     */
    public enum MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds the same two values as MoEditorderdataIntent but is a distinct type. A caller
     * therefore cannot pass one screen's intent to another screen's method.
     */
    public enum MoHardmatchIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHardmatchIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two values again, kept as a separate type per screen like MoHardmatchIntent.
     */
    public enum MoHowmayweaddressyouIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHowmayweaddressyouIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /* Track state methods */

    public void trackMoEditorderdata(final MoEditorderdataIntent intent) {
        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order of the
        // puts below, and moving a block changes that order. A full payload here has 15 keys: the
        // 14 shared with the other state methods plus intent. Each field that fails is left out,
        // so fewer keys may be sent.
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            // pageID is the slash path "mybaseapp/mo/" followed by the screen name. For this
            // screen state_title holds the same string.
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            // "mo" is the middle segment of the pageID path "mybaseapp/mo/editorderdata". Every
            // state and click method in this class files its events under this same category.
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            // If the getter returns null, getValue() throws. The catch drops only this key, and
            // the event is still sent with the remaining fields. Every enum-backed environment
            // field below behaves the same way.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Keys are matched by exact text, so the lowercase "loginstate" must stay spelled as
            // it is, beside the camel-case "loginScope" further down.
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // This getter's result is stored as returned, with no getValue() call, so a null here
            // does not throw. LinkedHashMap accepts null values, so the key is still sent, with a
            // null value. The enum-backed fields around it are left out entirely when their getter
            // returns null.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Stored as returned, like technicalID. A null product list becomes a present key with
            // a null value rather than a missing key.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // The page name is the last segment of pageID: "mybaseapp/mo/editorderdata" gives
            // "editorderdata". Keep the two in step when either one changes.
            data.put("digitalData.page.pageInfo.pageName", "editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // A null intent throws here and the exception is caught. The state is then sent
            // without the intent key instead of failing.
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        // This call sits outside any try, so its failures are not swallowed. If sEnvironment is
        // null, every put above that reads it fails quietly and is dropped, and then this line
        // throws NullPointerException to the caller. A non-null environment is therefore a
        // precondition of every track method in this class.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Takes no intent argument, so its payload has at most 14 keys and never contains
     * page.attributes.intent.
     */
    public void trackMoEsimnotsupportedmo() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 15-key layout as trackMoEditorderdata, with the screen segment "hardmatch" in
     * state_title, pageID and pageName.
     */
    public void trackMoHardmatch(final MoHardmatchIntent intent) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 15-key layout as trackMoEditorderdata, with the screen segment "howmayweaddressyou" in
     * state_title, pageID and pageName.
     */
    public void trackMoHowmayweaddressyou(final MoHowmayweaddressyouIntent intent) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Takes no intent argument, so at most 14 keys are sent and page.attributes.intent is never
     * present.
     */
    public void trackMoIntentselection() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /* Track click methods */

    public void trackMoEditorderdataSavechangesclicked(final MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        // A click payload carries 7 keys and reads only applicationID from the environment. Unlike
        // the state methods, no user profile, brand or page instance fields are included.
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "savechanges clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "savechanges clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            // eventAction puts the verb first: eventName "savechanges clicked" becomes "click
            // savechanges". Each click method builds its pair from its own element name this way.
            data.put("digitalData.event.eventInfo.eventAction", "click savechanges");
        } catch (Exception e) {
            // continue
        }

        try {
            // Every click method sends the fixed eventType "click", whatever status is passed.
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            // A null eventstatus is caught the same way. The click is still tracked, just without
            // the eventStatus key.
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Click events place their category under event.category, whereas the state methods
            // use page.category. The two key paths are distinct entries in the payload.
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The element name "mo_handsetphysicalsim" appears in the first key, eventName and
     * eventAction. A null eventstatus only drops the eventStatus key.
     */
    public void trackMoEsimnotsupportedmoHandsetphysicalsimClicked(final MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mo_handsetphysicalsim clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_handsetphysicalsim clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_handsetphysicalsim");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The element name "hardmatch_login" appears in the first key, eventName and eventAction. A
     * null eventstatus only drops the eventStatus key.
     */
    public void trackMoHardmatchClickLogin(final MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "hardmatch_login clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "hardmatch_login clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click hardmatch_login");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 7-key click layout as trackMoEditorderdataSavechangesclicked, with the element name
     * "addressyou_next".
     */
    public void trackMoHowmayweaddressyouNextclicked(final MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "addressyou_next clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "addressyou_next clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click addressyou_next");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same 7-key click layout, with the element name "intent_app". A null eventstatus only drops
     * the eventStatus key.
     */
    public void trackMoIntentselectionIntentappclicked(final MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "intent_app clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "intent_app clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click intent_app");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same 7-key click layout. The element name "intent_order_activation" appears in action_title,
     * eventName and eventAction.
     */
    public void trackMoIntentselectionIntentorderactivation(final MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "intent_order_activation clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "intent_order_activation clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click intent_order_activation");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

}

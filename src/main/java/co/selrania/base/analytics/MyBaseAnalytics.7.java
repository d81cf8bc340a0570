package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds flat key/value payloads for page views ("state") and clicks ("action"), then hands each
 * one to the tracker registered as "adobe_experience_platform_1". Every field is written in its
 * own try block, so a value that fails drops only that key. The final track call is outside any
 * try, so a failure there reaches the caller.
 */
public final class MyBaseAnalytics {
    /**
     * Every track method reads this for user, brand and page-instance values and for the tracker
     * itself. It has to be set before any of them runs, because the track call dereferences it
     * unguarded.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Wire values for the email collection page's event status. What is sent is the string from
     * getValue, not the constant name. Renaming a constant leaves the payload unchanged, but
     * editing its string changes it.
     */
    public enum GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID ("Required_PID"),
        OPTIONAL_PID ("Optional_PID"),
        OTHER_MORE_MENU ("Other_More_menu");

        private final String value;

        GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    
    /**
     * Sends one "state" event for the email collection page. A null status makes getValue throw
     * inside its try, so the eventStatus key is left out. A null itemData is stored as a key with
     * a null value, since LinkedHashMap accepts null values.
     */
    public void trackGeneralEmailcollectionpage(GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus , String digitaldataEventAttributesItemdata) {
        // LinkedHashMap keeps insertion order, so the payload is iterated in the order the puts
        // below run. Moving a put changes that order, not the content.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // A put of two literals cannot throw. Only the lookups that go through sEnvironment or
            // a passed-in value can fail and be skipped.
            data.put("state_title", "mybaseapp/usage/emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/usage/emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "usage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) { }
        
        // Enum-backed getters are dereferenced with getValue. A null result therefore throws, and
        // the key is omitted rather than sent empty.
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        // Plain string getters are put as returned, so a null comes through as a key with a null
        // value instead of being left out.
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productName", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
        // Only this state method carries an event status and item data. The other state methods
        // take no arguments.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.attributes.itemData", digitaldataEventAttributesItemdata);
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Sends one "state" event for the eSIM compatible page. It has the same page, user, brand and
     * page-instance fields as the other state pages, and applicationID is read from the
     * environment. Each user field that fails to resolve is dropped on its own, and the rest are
     * still sent.
     */
    public void trackGeneralEsimcompatible() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            // Each environment lookup is evaluated at call time, so the payload reflects the
            // environment's state when the method runs, not when the class was created.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome of the switch-to-eSIM click, sent as "success" or "failed".
     */
    public enum GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event. Action payloads hold only the event fields, the category and
     * applicationID. No user profile, brand or page-instance values go with them. A null status
     * drops the eventStatus key and leaves the rest intact.
     */
    public void trackGeneralEsimcompatibleSwitchtoesimClicked(GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // action_title and eventName carry the same text, and eventAction reorders it as
            // "click <control>". All click methods follow this pattern, so renaming a control
            // means changing all three strings together.
            data.put("action_title", "switchtoesim clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "switchtoesim clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click switchtoesim");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM email input page. state_title here is the bare page
     * name, while pageID carries the full "mybaseapp/general/..." path.
     */
    public void trackGeneralEsimemailinput() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the continue click on the eSIM email input page, sent as "success" or
     * "failed".
     */
    public enum GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for that continue click. It has the same seven-field shape as the
     * other click methods, and only eventStatus depends on the argument.
     */
    public void trackGeneralEsimemailinputEsimemailinputContinueClicked(GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // The control name "esimemailinput_continue" appears in action_title, eventName and
            // eventAction. All three must match for the click to read consistently.
            data.put("action_title", "esimemailinput_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "esimemailinput_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click esimemailinput_continue");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM incompatible page. Like the email input page, it uses
     * the bare page name as state_title and the full path as pageID.
     */
    public void trackGeneralEsimincompatible() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the order-a-physical-SIM link, sent as "success" or "failed".
     */
    public enum GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the order-a-physical-SIM link. A failure reading applicationID
     * drops that key only, and the event fields are all literals apart from the status.
     */
    public void trackGeneralEsimincompatibleOrderaphysicalsimLinkClicked(GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "orderaphysicalsim_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "orderaphysicalsim_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click orderaphysicalsim_link");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Outcome values for the eSIM FAQ link, sent as "success" or "failed".
     */
    public enum GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the eSIM FAQ link click, using the same field set and category
     * "general" as the other clicks on these pages.
     */
    public void trackGeneralEsimincompatibleReadtheesimfaqLinkClicked(GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "readtheesimfaq_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "readtheesimfaq_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click readtheesimfaq_link");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM ready-to-activate page. It has the same shared fields
     * as the other state pages, in the same order.
     */
    public void trackGeneralEsimreadytoactivate() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the continue click on the ready-to-activate page, sent as "success" or
     * "failed".
     */
    public enum GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the continue click on the ready-to-activate page. The control
     * name "esimreadytoactivate_continue" is repeated in the three title and name fields.
     */
    public void trackGeneralEsimreadytoactivateEsimreadytoactivateContinueClicked(GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "esimreadytoactivate_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "esimreadytoactivate_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click esimreadytoactivate_continue");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM error page. Nothing here reports a cause; it records
     * only that the page was shown, with the same user and page fields as the other state events.
     */
    public void trackGeneralEsimsomethingwentwrong() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

}

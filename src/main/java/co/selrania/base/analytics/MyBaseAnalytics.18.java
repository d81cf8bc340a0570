package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Builds analytics state and action payloads and sends them through the
 * environment's tracker. Each value is added on its own so that a missing
 * value does not keep the others from being sent.
 */
public  final class MyBaseAnalytics {
    /**
     * Every environment-derived value is read through this field at the moment a payload is built,
     * so each payload reflects the environment as it is at that call. If the field is null, each
     * environment put fails inside its own try and is skipped, but the getTracker call at the end
     * of each method sits outside any try and throws a NullPointerException to the caller.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * getValue() supplies the lowercase string sent as eventStatus for the missingdata_next click.
     * Renaming a constant leaves the payload unchanged, while editing its string changes what is
     * sent.
     */
    public enum MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as digitalData.page.attributes.intent on the mybaselogin page. Several intent enums in
     * this class carry the same two strings but are separate types, so a constant of one cannot be
     * passed to another page's method.
     */
    public enum MoMybaseloginIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoMybaseloginIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is sent as eventStatus for the mybase_explicit click.
     */
    public enum MoMybaseloginMybaseexplicitclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoMybaseloginMybaseexplicitclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is sent as eventStatus for the mybase_implicit click.
     */
    public enum MoMybaseloginMybaseimplicitclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoMybaseloginMybaseimplicitclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is sent as eventStatus for the navs_idcheck notification.
     */
    public enum MoNavsIdcheckFailedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoNavsIdcheckFailedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is appended after "##" to the onboarding summary state_title and pageID, so these
     * strings become part of the page identifier itself.
     */
    public enum MoOnboardingsummaryNextStep {
        NUMBERPORTIN("numberportin"),
        IDENTIFICATION("identification"),
        ACTIVATION("activation"),
        STARTVOUCHER("startvoucher"),
        TOPUP("topup");

        private final String value;

        MoOnboardingsummaryNextStep(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as digitalData.page.attributes.intent on the onboarding summary page.
     */
    public enum MoOnboardingsummaryIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoOnboardingsummaryIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is sent as eventStatus for the onfido_idcheck notification.
     */
    public enum MoOnfidoIdcheckFailedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOnfidoIdcheckFailedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as digitalData.page.attributes.intent on the onfido terms page.
     */
    public enum MoOnfidoTermsIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoOnfidoTermsIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue() is sent as eventStatus for the onfido terms continue click.
     */
    public enum MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as digitalData.page.attributes.intent on the onfido wait page.
     */
    public enum MoOnfidoWaitIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoOnfidoWaitIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends an "action" payload of seven keys, all fixed strings except eventStatus, which comes
     * from the argument, and applicationID, which comes from the environment. A null status makes
     * getValue() throw inside its try, so eventStatus is left out and the other six keys are still
     * sent.
     */
    public void trackMoMissingdataNextclicked(MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order they are
        // put here.
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "missingdata_next clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "missingdata_next clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "click missingdata_next");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // If getDigitaldataApplicationid() returns null, the getValue() call throws and
            // applicationID is omitted rather than sent as null.
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        // Outside any try, so exceptions from getTracker or track reach the caller, unlike
        // failures while filling the map.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends a "state" payload for the mybaselogin page made of fixed page keys, the user and
     * profile values the environment holds at this moment, and the given intent.
     */
    public void trackMoMybaselogin(MoMybaseloginIntent pageAttributesIntent) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("state_title", "mybaseapp/mo/mybaselogin");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mybaselogin");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // There is no getValue() here, so a null technical ID does not throw. The key is put
            // with a null value, which LinkedHashMap accepts, instead of being left out.
            variables.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // As with technicalID, a null product-names value is stored under its key rather than
            // dropped.
            variables.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageName", "mybaselogin");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // A null intent throws here and only the intent key is missing from the payload.
            variables.put("digitalData.page.attributes.intent", pageAttributesIntent.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", variables);
    }

    /**
     * Sends the same seven action keys as the other click methods, with names and action text for
     * the mybase_explicit click.
     */
    public void trackMoMybaseloginMybaseexplicitclicked(MoMybaseloginMybaseexplicitclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "mybase_explicit clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "mybase_explicit clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "click mybase-explicit");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends the same seven action keys as the other click methods, with names and action text for
     * the mybase_implicit click.
     */
    public void trackMoMybaseloginMybaseimplicitclicked(MoMybaseloginMybaseimplicitclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "mybase_implicit clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "mybase_implicit clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "click mybase-implicit");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends an action for a failed navs ID check. Unlike the click methods, eventType is
     * "view-notification" and eventAction puts the verb "failed" first, while eventStatus still
     * comes from the argument.
     */
    public void trackMoNavsIdcheckFailed(MoNavsIdcheckFailedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "navs_idcheck failed");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "navs_idcheck failed");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "failed navs_idcheck");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends the onboarding summary "state" payload, whose title and page ID both carry the next
     * step. For TOPUP, both become "mybaseapp/mo/onboardingsummary##topup".
     */
    public void trackMoOnboardingsummary(MoOnboardingsummaryNextStep pageNamepageIDNextStep, MoOnboardingsummaryIntent pageAttributesIntent) {
        Map variables = new LinkedHashMap<>();
        try {
            // A null next step throws inside this try and the next, so state_title and pageID are
            // both omitted while the remaining keys are still sent.
            variables.put("state_title", "mybaseapp/mo/onboardingsummary##" + pageNamepageIDNextStep.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onboardingsummary##" + pageNamepageIDNextStep.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // pageName stays "onboardingsummary" without the next step, so only the title and page
            // ID vary between steps.
            variables.put("digitalData.page.pageInfo.pageName", "onboardingsummary");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.attributes.intent", pageAttributesIntent.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", variables);
    }

    /**
     * Sends an action for a failed onfido ID check, keyed the same way as the navs variant:
     * eventType "view-notification" with "failed" leading eventAction.
     */
    public void trackMoOnfidoIdcheckFailed(MoOnfidoIdcheckFailedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "onfido_idcheck failed");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "onfido_idcheck failed");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "failed onfido_idcheck");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends the onfido terms "state" payload. Here pageID is put last, after intent, so in the
     * ordered map it follows all other keys.
     */
    public void trackMoOnfidoTerms(MoOnfidoTermsIntent pageAttributesIntent) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("state_title", "mybaseapp/mo/onfidoterms");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageName", "onfidoterms");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.attributes.intent", pageAttributesIntent.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidowait");
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", variables);
    }

    /**
     * Sends the same seven action keys as the other click methods for the onfido terms continue
     * click.
     */
    public void trackMoOnfidoTermsContinue(MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("action_title", "onfido_terms_click_continue");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventName", "itsmeonfidoterms_continue clicked");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventAction", "click itsmeonfidoterms_continue");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", variables);
    }

    /**
     * Sends the onfido wait "state" payload with the same keys as the other state methods but in a
     * different order. Because the map keeps insertion order, the key order seen by the tracker
     * differs from the other pages.
     */
    public void trackMoOnfidoWait(MoOnfidoWaitIntent pageAttributesIntent) {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("state_title", "mybaseapp/mo/onfidowait");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // A null product-names value is stored under its key, as in the other state methods.
            variables.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageName", "onfidowait");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // A null technical ID is stored under its key rather than dropped.
            variables.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.attributes.intent", pageAttributesIntent.getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidoterms");
        } catch (Exception e) {
            // Do nothing
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", variables);
    }

    /**
     * Takes no argument, so no intent key is sent. Apart from the fixed page strings, every value
     * comes from the environment, and each one that throws is left out on its own.
     */
    public void trackMoOnfidoWelcomeback() {
        Map<String, String> variables = new LinkedHashMap<>();
        try {
            variables.put("state_title", "mybaseapp/mo/onfidowelcomeback");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidowelcomeback");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // A null technical ID is stored as a null value, not omitted.
            variables.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            // A null product-names value is stored as a null value, not omitted.
            variables.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.page.pageInfo.pageName", "onfidowelcomeback");
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        try {
            variables.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // Do nothing
        }
        // Sent as "state", like the other page methods. Any failure here reaches the caller.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", variables);
    }

}

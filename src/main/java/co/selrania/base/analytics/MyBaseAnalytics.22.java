package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

// Builds analytics event data and sends it to the tracker.
public final class MyBaseAnalytics {

    /**
     * Supplies the tracker and every environment-derived value below. Every track method reads it.
     * Only the final getTracker(...).track(...) call sits outside a try block, so a failure at
     * that call reaches the caller.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Each constant carries the exact string sent as digitalData.page.attributes.intent. The map
     * receives getValue(), not the constant's name, so renaming a constant changes nothing sent,
     * but editing its string does.
     */
    public enum MoSoftmatchIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoSoftmatchIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The lowercase string, not the enum name, is sent as digitalData.event.eventInfo.eventStatus.
     * For example, FAILED sends "failed". The other status enums repeat the same two strings, so
     * each event method takes its own type yet produces identical values.
     */
    public enum MoSoftmatchClickContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoSoftmatchClickContinueDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoSoftmatchClickLoginDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoSoftmatchClickLoginDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoTechnicalIdcheckFailedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoTechnicalIdcheckFailedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two strings as MoSoftmatchIntent. Changing one enum does not change the other.
     */
    public enum MoThanksfororderIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoThanksfororderIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoThanksfororderBacktostartclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoThanksfororderBacktostartclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoTopupstartamountStartamountconfirmclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoTopupstartamountStartamountconfirmclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two strings as MoSoftmatchIntent, and sent under the same intent key.
     */
    public enum MoTypeofsimDigitaldataPageAttributesIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoTypeofsimDigitaldataPageAttributesIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoTypeofsimEsimClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoTypeofsimEsimClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Its name ends in Status rather than Eventstatus, but its value is still sent under
     * digitalData.event.eventInfo.eventStatus.
     */
    public enum MoTypeofsimPhysicalsimClickDigitaldataEventEventinfoStatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoTypeofsimPhysicalsimClickDigitaldataEventEventinfoStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two strings as MoSoftmatchIntent.
     */
    public enum MoTopupstartamountIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoTopupstartamountIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends a page view ("state") for the softmatch screen. Each put has its own try block, so a
     * getter that throws drops only its own key. If a getter returns null, the getValue() call on
     * it throws, that key is left out, and the remaining keys are still sent.
     */
    public void trackMoSoftmatch(MoSoftmatchIntent value) {
        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order they are
        // put below.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/mo/softmatch");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/softmatch");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignored) {}

        // There is no getValue() here. A null from this getter is stored as a null value under the
        // key, whereas on the getValue() lines a null drops the key entirely.
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignored) {}

        // Put as returned, like technicalID, so a null result stays in the map as a null value.
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageName", "softmatch");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignored) {}

        // Fixed to "base" here. The other page-view methods read the brand from the environment
        // instead.
        try {
            data.put("digitalData.brand", "base");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignored) {}

        // A null argument throws inside this try and is caught. The page view is then sent without
        // the intent key.
        try {
            data.put("digitalData.page.attributes.intent", value.getValue());
        } catch (Exception ignored) {}

        // A null environment or a throwing tracker propagates from here, since this call has no
        // try block.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends a click as an "action". Click methods read only applicationID from the environment,
     * not the user profile fields. For example, passing FAILED sends action_title
     * "softmatch_continue clicked" together with eventStatus "failed".
     */
    public void trackMoSoftmatchClickContinue(MoSoftmatchClickContinueDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        // action_title and eventName carry the same text, while eventAction reverses its word
        // order: "click softmatch_continue".
        try {
            data.put("action_title", "softmatch_continue clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "softmatch_continue clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click softmatch_continue");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        // A null argument is caught here, so the click is still sent without eventStatus.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same key set and order as trackMoSoftmatchClickContinue. Only the softmatch_login strings
     * differ.
     */
    public void trackMoSoftmatchClickLogin(MoSoftmatchClickLoginDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "softmatch_login clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "softmatch_login clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click softmatch_login");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Its keys are event fields, yet it uses state_title and is sent as a "state", not an
     * "action". It also sends no applicationID, so this method never reads the environment except
     * to fetch the tracker.
     */
    public void trackMoTechnicalIdcheckFailed(MoTechnicalIdcheckFailedDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "technical_idcheck failed");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "technical_idcheck failed");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "failed technical_idcheck");
        } catch (Exception ignored) {}

        // "view-notification" rather than "click", matching the failed-check wording in eventName
        // and eventAction.
        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ignored) {}

        // A null argument drops eventStatus only. The event is still sent.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Page view with the same keys and order as trackMoSoftmatch, except that the brand comes from
     * the environment instead of being fixed.
     */
    public void trackMoThanksfororder(MoThanksfororderIntent value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/mo/thanksfororder");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/thanksfororder");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageName", "thanksfororder");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignored) {}

        // If getDigitaldataBrand() returns null, the getValue() call throws and the brand key is
        // left out.
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignored) {}

        // A null argument is caught here, and the page view is sent without the intent key.
        try {
            data.put("digitalData.page.attributes.intent", value.getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click action with the same key set as the other click methods, using backtostart strings.
     */
    public void trackMoThanksfororderBacktostartclicked(MoThanksfororderBacktostartclickedDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "backtostart clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "backtostart clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click backtostart");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Page view for the top-up start amount screen. Its environment keys and their order match
     * trackMoThanksfororder up to pageInstanceID, and the map ends there.
     */
    public void trackMoTopupstartamount(MoTopupstartamountIntent value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/mo/topupstartamount");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/topupstartamount");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageName", "topupstartamount");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click action sent as "action", with eventStatus taken from the argument.
     */
    public void trackMoTopupstartamountStartamountconfirmclicked(MoTopupstartamountStartamountconfirmclickedDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "startamount_confirm clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "startamount_confirm clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click startamount_confirm");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Page view with the same keys and order as trackMoThanksfororder, using typeofsim strings.
     */
    public void trackMoTypeofsim(MoTypeofsimDigitaldataPageAttributesIntent value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/mo/typeofsim");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/typeofsim");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.page.pageInfo.pageName", "typeofsim");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignored) {}

        // A null argument is caught here, and the page view is sent without the intent key.
        try {
            data.put("digitalData.page.attributes.intent", value.getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click action for the eSIM choice. The "MO_" prefix is part of the strings sent, and
     * eventAction is "click MO_esim".
     */
    public void trackMoTypeofsimEsimClick(MoTypeofsimEsimClickDigitaldataEventEventinfoEventstatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "MO_esim clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "MO_esim clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click MO_esim");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click action for the physical SIM choice, with the same key set as
     * trackMoTypeofsimEsimClick.
     */
    public void trackMoTypeofsimPhysicalsimClick(MoTypeofsimPhysicalsimClickDigitaldataEventEventinfoStatus value) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "MO_physicalsim clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventName", "MO_physicalsim clicked");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click MO_physicalsim");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignored) {}

        // The key is eventStatus even though this parameter's type name ends in Status. A null
        // argument only drops this key.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", value.getValue());
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception ignored) {}

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignored) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
}

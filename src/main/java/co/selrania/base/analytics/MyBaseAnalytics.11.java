package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one key/value map per screen view or button click on the SIM card and SMS verification
 * flows and sends it with a single track call. Nothing is kept between calls; every value is read
 * again each time.
 */
public final class MyBaseAnalytics {

    /**
     * Supplies the tracker and the shared context values: application id, user profile, brand and
     * page instance. It must be non-null whenever a track method runs. The reads inside the try
     * blocks are guarded, but the final getTracker call is not, so a null here makes every track
     * method throw.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * The strings, not the constant names, are what is sent as eventStatus. Renaming a constant
     * changes nothing in the data, but editing a string changes the reported value.
     */
    public enum GeneralSimcardBlockDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimcardBlockDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each value is used three times in trackGeneralSimcardBlock: as the event title, the event
     * name and the action. It has to read sensibly both before " clicked" and after "click ".
     */
    public enum GeneralSimcardBlockDigitaldataEventEventinfoItemname {
        BLOCKSIMCARD("blocksimcard"),
        CONFIRMSIMBLOCK("confirmsimblock"),
        CANCELSIMBLOCK("cancelsimblock"),
        UNBLOCKSIM("unblocksim"),
        CONFIRMUNBLOCKSIM("confirmunblocksim"),
        CANCELUNBLOCKSIM("cancelunblocksim"),
        REQUESTSIM("requestsim");
        private final String value;

        GeneralSimcardBlockDigitaldataEventEventinfoItemname(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Every click event has its own status enum, even though the values are identical. The
     * separate types mean the compiler rejects a status meant for one event being passed to
     * another track method.
     */
    public enum GeneralSimcardContinueActivationClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimcardContinueActivationClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSimcardReplacesimcardClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimcardReplacesimcardClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSimcardSwaptoesimClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimcardSwaptoesimClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSimcardTransfersimcardClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimcardTransfersimcardClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSimtypeselectionswapSwapphysicalsimselectedClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimtypeselectionswapSwapphysicalsimselectedClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSimtypeselectionswapSwapsimselectedClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSimtypeselectionswapSwapsimselectedClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSmsverificationContinueSmsverificationClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSmsverificationContinueSmsverificationClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSmsverificationResendcodeClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSmsverificationResendcodeClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum GeneralSmsverificationVerificationinputClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralSmsverificationVerificationinputClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Records one of the SIM block, unblock or request buttons; the item name picks the event
     * text. Unlike most clicks here, it is sent as a "state" with a state_title key rather than as
     * an "action".
     */
    public void trackGeneralSimcardBlock(final GeneralSimcardBlockDigitaldataEventEventinfoEventstatus var_eventstatus, final GeneralSimcardBlockDigitaldataEventEventinfoItemname var_itemname) {
        // LinkedHashMap keeps the keys in the order they are put, so the tracker receives them in
        // the order written below.
        final Map<String, String> map = new LinkedHashMap<>();
        // Each put is guarded on its own, so a failure filling one key drops only that key and the
        // event is still sent with the rest. A failure can be a null argument or a null value from
        // the environment. A null item name therefore sends an event with no title, name or
        // action, but with type, status, category and application id.
        try {
            // For example, CONFIRMSIMBLOCK gives "confirmsimblock clicked" here and as eventName,
            // and "click confirmsimblock" as eventAction.
            map.put("state_title", var_itemname.getValue()+" clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", var_itemname.getValue()+" clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click "+var_itemname.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            // A null status throws inside this try, so the event goes out with no eventStatus key
            // at all rather than an empty one.
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        // This call is outside any try, so an exception from the environment or the tracker
        // reaches the caller. The failures above are swallowed instead.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * All the text is fixed; only the status comes from the caller. It is sent as an "action"
     * keyed by action_title.
     */
    public void trackGeneralSimcardContinueActivationClicked(final GeneralSimcardContinueActivationClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "continue_activation clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "continue_activation clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click continue_activation");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    public void trackGeneralSimcardReplacesimcardClicked(final GeneralSimcardReplacesimcardClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "replacesimcard clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "replacesimcard clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click replacesimcard");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    public void trackGeneralSimcardSwaptoesimClicked(final GeneralSimcardSwaptoesimClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "swaptoesim clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "swaptoesim clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click swaptoesim");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sent as a "state" with a state_title key, like the block event, while the other
     * single-button clicks in this class are sent as actions.
     */
    public void trackGeneralSimcardTransfersimcardClicked(final GeneralSimcardTransfersimcardClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("state_title", "transferesimcard clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "transferesimcard clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click transferesimcard");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Page view for the SIM type selection screen. Besides the fixed page id and name, it copies
     * the login, profile, product, brand and page instance values from the environment as they are
     * at call time. Any enum-backed value not available then is left out of the event.
     */
    public void trackGeneralSimtypeselectionswap() {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("state_title", "mybaseapp/general/simtypeselectionswap");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/simtypeselectionswap");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {

        }
        // This getter's result is put directly, without getValue. A null here is stored as a null
        // value under the key, instead of leaving the key out as the enum-backed fields do.
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {

        }
        // Put directly like technicalID, so a null result is stored as a null value rather than
        // skipped.
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "simtypeselectionswap");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {

        }
        // The page view goes to the same tracker name as the screen's button clicks. The event
        // type here is "state"; the clicks use "action".
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * action_title uses "swapphysicalsimselected", while eventName and eventAction use
     * "swapphysicalsimcardselected". Each key carries its own string, so editing one leaves the
     * others unchanged.
     */
    public void trackGeneralSimtypeselectionswapSwapphysicalsimselectedClicked(final GeneralSimtypeselectionswapSwapphysicalsimselectedClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "swapphysicalsimselected clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "swapphysicalsimcardselected clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click swapphysicalsimcardselected");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * The strings sent say "swapesimselected", not the "swapsimselected" of the method name. The
     * method name never reaches the tracker; only these strings do.
     */
    public void trackGeneralSimtypeselectionswapSwapsimselectedClicked(final GeneralSimtypeselectionswapSwapsimselectedClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "swapesimselected clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "swapesimselected clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click swapesimselected");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Page view for the SMS verification screen, filled the same way as
     * trackGeneralSimtypeselectionswap, with the same null rules for technicalID and productNames.
     * Its state_title is the short "smsverification", whereas the SIM type page uses its full page
     * id as the title.
     */
    public void trackGeneralSmsverification() {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("state_title", "smsverification");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/smsverification");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "smsverification");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Fixed-text click on the verification screen, sent as an "action"; only the status varies.
     */
    public void trackGeneralSmsverificationContinueSmsverificationClicked(final GeneralSmsverificationContinueSmsverificationClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "continue_smsverification clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "continue_smsverification clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click continue_smsverification");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Fixed-text click sent as an "action"; the caller supplies only the status, and a null status
     * just omits eventStatus.
     */
    public void trackGeneralSmsverificationImnotreceivingacodeClicked(final GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "imnotreceivingacode clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "imnotreceivingacode clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click imnotreceivingacode");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Fixed-text click sent as an "action". Each press produces a separate event, since nothing
     * here counts or merges repeats.
     */
    public void trackGeneralSmsverificationResendcodeClicked(final GeneralSmsverificationResendcodeClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "resendcode clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "resendcode clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click resendcode");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Fixed-text click sent as an "action"; only the status comes from the caller.
     */
    public void trackGeneralSmsverificationVerificationinputClicked(final GeneralSmsverificationVerificationinputClickedDigitaldataEventEventinfoEventstatus var_eventstatus) {
        final Map<String, String> map = new LinkedHashMap<>();
        try {
            map.put("action_title", "verificationinput clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "verificationinput clicked");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click verificationinput");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", var_eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {

        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }
}

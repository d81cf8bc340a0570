package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each tracking method builds a map of analytics fields and sends it through
 * the environment's tracker.
 */
public final class MyBaseAnalytics {
    /**
     * Every tracking method reads shared fields and the tracker from this. When it is null, the
     * guarded puts that read it are skipped and only the literal fields remain, but the unguarded
     * track call at the end then throws.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Each tracked event has its own status enum, so a status for one event cannot be passed to
     * another event's method, even though all of them carry the same two values. getValue supplies
     * the lower-case string sent as eventStatus, so FAILED sends "failed". The constant name
     * itself is not what these methods send.
     */
    public enum TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UsageAlertsDetailsDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageAlertsDetailsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UsageDonutClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageDonutClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends a click action. LinkedHashMap keeps insertion order, so the tracker sees removed and
     * remaining before added, which differs from the parameter order. The String arguments are put
     * as given, so a null itemName, added, removed or remaining becomes a key with a null value
     * rather than a missing key.
     */
    public void trackTariffplanReviewchangesConfirm(TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus eventstatus, String itemName, String added, String removed, String remaining) {
        Map<String, String> attributes = new LinkedHashMap<>();
        // Each put sits in its own try so that one failing value expression, such as a null
        // eventstatus, a null sEnvironment or a null getter result, drops only that key while the
        // remaining fields are still collected and sent. With String keys, put on this map does
        // not throw, so only the value expression can fail here.
        try {
            attributes.put("action_title", "confirmchanges clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "confirmchanges clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click confirmchanges");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            // A null eventstatus throws inside getValue, so this key is left out and the event is
            // still sent without a status.
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            // Action events spell this key in lower case, while state events and the out-of-bundle
            // action use digitalData.applicationID. Map keys are case-sensitive, so the tracker
            // sees these as two different fields.
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemData.removed", removed);
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemData.remaining", remaining);
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemData.added", added);
        } catch (Exception ex) {

        }
        // Unlike every put above, this call is outside any try, so a null sEnvironment or an
        // exception from getTracker or track reaches the caller. The first argument "action" pairs
        // with the action_title key put first.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * Sends a page state. state_title and pageID both carry the full path, and pageName carries
     * its last segment: "mybaseapp/shop/selectplan" gives "selectplan". Keep all three in step
     * when renaming the page. Unlike the other state methods, this one also sends an itemName
     * event attribute.
     */
    public void trackTariffplanSelectplan(String itemName) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("state_title", "mybaseapp/shop/selectplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/shop/selectplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {

        }
        try {
            // technicalID is put without a getValue call, so a null from this getter is sent as a
            // key with a null value. The fields read through getValue instead throw on a null
            // result, so those keys are left out.
            attributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {

        }
        try {
            // productNames is likewise put directly, so a null here becomes a null value rather
            // than a missing key.
            attributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageName", "selectplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {

        }
        try {
            // Like the other environment fields, this is read from sEnvironment on every call, so
            // each event carries whatever value the environment returns at that moment.
            attributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception ex) {

        }
        // "state" pairs with the state_title key. The action methods use "action" with
        // action_title instead.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", attributes);
    }

    /**
     * Uses the same click layout as the other actions. action_title equals eventName, and
     * eventAction puts the verb first: "selectplan clicked" becomes "click selectplan". Like every
     * action method here, it sends no user profile fields, only event, category and application
     * id.
     */
    public void trackTariffplanSelectplanSelect(TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "selectplan clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "selectplan clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click selectplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * Unlike the other click actions, this one files under primaryCategory "tariffplan" and uses
     * the camel-case digitalData.applicationID key.
     */
    public void trackTariffplanTariffpOutofbundlelimitClicked(TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "tariffp_outofbundlelimit clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "tariffp_outofbundlelimit clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click tariffp_outofbundlelimit");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "tariffplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * Uses the same state layout as trackTariffplanSelectplan, but for the path
     * "mybaseapp/billing/tariffplan", with pageName "tariffplan" and no itemName.
     */
    public void trackTariffplanYourPlan() {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("state_title", "mybaseapp/billing/tariffplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/tariffplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageName", "tariffplan");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", attributes);
    }

    /**
     * This overload takes a status and sends the plan_details click as an action. The no-argument
     * overload below sends the plandetails page as a state. Only the argument count decides which
     * one runs.
     */
    public void trackTariffplanYourPlanDetails(TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "plan_details clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "plan_details clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click plan_details");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * Sends the state for path "mybaseapp/billing/plandetails". pageName is its last segment,
     * "plandetails".
     */
    public void trackTariffplanYourPlanDetails() {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("state_title", "mybaseapp/billing/plandetails");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/plandetails");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageName", "plandetails");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", attributes);
    }

    public void trackTariffplanYourPlanDetailsDiscoverOurPlans(TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "discover clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "discover clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click discover");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    public void trackTariffplanYourPlanManageOptions(TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "manage_options clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "manage_options clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click manage_options");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    public void trackUsageAlertsDetails(UsageAlertsDetailsDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "see_usagealert clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "see_usagealert clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "see_usagealert");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * eventType is "view-notification" instead of "click", and eventAction reads "notified
     * bundle_usedup", so this event stays apart from the click events in the same "usage"
     * category.
     */
    public void trackUsageBundlesUsedUpView(UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "bundle_usedup notified");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "bundle_usedup notified");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "notified bundle_usedup");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

    /**
     * Sends the state for path "mybaseapp/usage/usagereview", filed under primaryCategory "usage"
     * rather than "shop". pageName is "usagereview".
     */
    public void trackUsageDetailsPageview() {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("state_title", "mybaseapp/usage/usagereview");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/usage/usagereview");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.category.primaryCategory", "usage");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.page.pageInfo.pageName", "usagereview");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", attributes);
    }

    /**
     * Sends the donut click under primaryCategory "usage". The status comes only from the enum
     * argument.
     */
    public void trackUsageDonutClick(UsageDonutClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            attributes.put("action_title", "donut clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventName", "donut clicked");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventAction", "click donut");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) {

        }
        try {
            attributes.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", attributes);
    }

}

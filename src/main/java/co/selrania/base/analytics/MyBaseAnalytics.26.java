package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds analytics payloads for the usage and email collection screens. Every public track method
 * fills an ordered map of dotted digitalData keys to string values and passes it in one call to
 * the tracker named "adobe_experience_platform_1". The title key matches the event kind: methods
 * that pass "state" set "state_title", and methods that pass "action" set "action_title".
 */
public final class MyBaseAnalytics {
    /**
     * Supplies the tracker and the app and user values. It is read on every call, so each payload
     * reflects its state at that moment. Its value getters run inside the per-key guards, but
     * getTracker does not.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Status values for the email collection action. The getValue() string is what goes out as
     * eventStatus, not the constant name. Renaming a constant leaves recorded data unchanged,
     * while editing a string changes it; the same holds for every enum here.
     */
    public enum UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu");

        private final String value;

        UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Reports a tap on the email address entry. itemName is stored as given. LinkedHashMap accepts
     * a null value, so a null itemName is sent as a null entry rather than dropped.
     */
    public void trackUsageEmailcollectionAction(
                                                UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus eventstatus,
                                                                String itemName) {
        // LinkedHashMap keeps insertion order, so the tracker sees keys in the order of the puts
        // below. Reordering the blocks changes that order in every payload built this way.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put has its own catch, so a failing value drops only its own key. For example, a
        // null eventstatus throws on getValue(), which leaves eventStatus out while the other
        // seven keys are still sent.
        try {
                data.put("state_title", "mybaseapp/usage/emailcollectionpage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "enteryouremailaddress clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click enteryouremailaddress");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                // Two calls deep: if the environment returns null here, only applicationID is
                // skipped.
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception ex) { }
        // Not guarded. A failure in getTracker or track propagates to the caller, and nothing is
        // recorded for this call.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }
    /**
     * Same success and failed strings as the other status enums, but a distinct type, so each
     * track method accepts only its own.
     */
    public enum UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Reports a tap on ask me later. It carries no item name, unlike the email address action, and
     * has seven keys at most.
     */
    public void trackUsageEmailcollectionAskmelater(
                                                UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("state_title", "mybase/usage/emailcollectionpage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "askmelater clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click askmelater");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }
    /**
     * Same three strings as the action enum above, yet a separate type. A value of one cannot be
     * passed to the other method.
     */
    public enum UsageEmailcollectionStateDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu");

        private final String value;

        UsageEmailcollectionStateDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Screen view of the email collection page. Unlike the click methods, it copies user profile
     * fields from the environment, and each one that is missing or fails is left out on its own.
     */
    public void trackUsageEmailcollectionState(
                                                UsageEmailcollectionStateDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("state_title", "emailcollectionpage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/emailcollectionpage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) { }
        try {
                // Passed through without getValue(), so a null from the getter becomes a null
                // entry instead of a dropped key. The same applies to productNames below.
                data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) { }
        try {
                // Added after all the environment values, so the status comes last in iteration
                // order.
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    public enum UsageExcessReadMoreDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageExcessReadMoreDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Click on the read more link of the usage exceeded notice. Its action_title and eventName are
     * the same string.
     */
    public void trackUsageExcessReadMore(
                                                UsageExcessReadMoreDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "usage exceeded read more");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "usage exceeded read more");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "read more usage exceeded");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    public enum UsageExcessViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageExcessViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * A notification view rather than a click: eventType is "view-notification", which it shares
     * with the above-plan and roaming methods.
     */
    public void trackUsageExcessView(
                                                UsageExcessViewDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "usage exceeded");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "usage exceeded");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "exceeded usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    public enum UsageFeelgoodActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageFeelgoodActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Chosen by the caller, so click, view and swipe on a card share one eventName and differ only
     * in eventAction.
     */
    public enum UsageFeelgoodActionDigitaldataEventEventinfoEventaction {
        CLICK_CARD("click card"),
        VIEW_CARD("view card"),
        SWIPE_CARD("swipe card");

        private final String value;

        UsageFeelgoodActionDigitaldataEventEventinfoEventaction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * There is a single constant, so a non-null itemgroup always sends "feelgood".
     */
    public enum UsageFeelgoodActionDigitaldataEventAttributesItemgroup {
        FEELGOOD("feelgood");

        private final String value;

        UsageFeelgoodActionDigitaldataEventAttributesItemgroup(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Card interaction in the feelgood group. It takes four arguments, and any null one drops only
     * its own key. A null itemName is the exception: it is stored as a null value.
     */
    public void trackUsageFeelgoodAction(
                                                UsageFeelgoodActionDigitaldataEventEventinfoEventstatus eventstatus,
                                                UsageFeelgoodActionDigitaldataEventEventinfoEventaction eventaction,
                                                                String itemName,
                                                UsageFeelgoodActionDigitaldataEventAttributesItemgroup itemgroup) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "feelgood");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "feelgood");
        } catch (Exception ex) { }
        try {
                // Taken from the argument rather than from a fixed string as in the other methods.
                data.put("digitalData.event.eventInfo.eventAction", eventaction.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "card");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception ex) { }
        try {
                // Added last, after itemName, so the two attribute keys keep this order.
                data.put("digitalData.event.attributes.itemGroup", itemgroup.getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    public enum UsageNolimitsetClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FALIED("falied");

        private final String value;

        UsageNolimitsetClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public void trackUsageNolimitsetClick(
                                                UsageNolimitsetClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "nolimitset clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "nolimitset clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click nolimitset");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    public enum UsageOnTopViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageOnTopViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Notification view for usage above the plan, built the same way as the exceeded view.
     */
    public void trackUsageOnTopView(
                                                UsageOnTopViewDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "usage above-plan");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "usage above-plan");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "above-plan usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    public enum UsagePageActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsagePageActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * The takeme_5G click. Its payload is fixed strings plus the status, so apart from the tracker
     * nothing here depends on the environment.
     */
    public void trackUsagePageAction(
                                                UsagePageActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "takeme_5G_clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "takeme_5G clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click takeme_5G");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Page view of the usage page. It takes no arguments: every variable value comes from the
     * environment, and pageID and pageName are fixed strings.
     */
    public void trackUsagePageview() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("state_title", "mybaseapp/usage/usagepage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.page.pageInfo.pageID", "mybaseapp/usage/usagepage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ex) { }
        try {
                // Each environment value below is guarded on its own. A user with no plan type,
                // for instance, still produces a page view with the other keys.
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.page.pageInfo.pageName", "usagepage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) { }
        try {
                // brand appears only in this payload among the methods here.
                data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) { }
        try {
                // Taken from the environment on each call, so repeated page views carry whatever
                // instance ID it holds at the time.
                data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    public enum UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Reports the redeemcredit click. The event name and action are fixed, and only the status
     * varies between calls.
     */
    public void trackUsageRedeemcreditClick(
                                                UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "redeemcredit clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "redeemcredit clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click redeemcredit");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum UsageRoamingViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageRoamingViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Roaming notice shown to the user. This is a view event, so no item name is attached.
     */
    public void trackUsageRoamingView(
                                                UsageRoamingViewDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "roaming notified");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "roaming notified");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "notified roaming");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    /**
     * Reports the showmehow_bc click, built like the other single-status click methods.
     */
    public void trackUsageShowmehowBcClick(
                                                UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "showmehow_bc clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "showmehow_bc clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click showmehow_bc");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
    /**
     * Reports the usage details click. The status is read through getValue(), like every other
     * method, and a null status leaves only eventStatus out.
     */
    public void trackUsageUsagedetailsClick(
                                                UsageUsagedetailsClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
                data.put("action_title", "see_usagedetails clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventName", "see_usagedetails clicked");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventAction", "click seeusage_details");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception ex) { }
        try {
                data.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception ex) { }
        try {
                data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a flat map of dotted string keys for each screen or button and hands it to the tracker
 * named "adobe_experience_platform_1". Screen views are sent with type "state" and clicks with
 * type "action". Each key is filled in its own try block, so a value that cannot be read drops
 * only that key and the event is still sent.
 */
public final class MyBaseAnalytics {
    /**
     * Provides the shared profile values and the tracker. Every track method calls getTracker on
     * it outside any try block, so it must be set before the first call. If it is null, all the
     * guarded puts are skipped and the final send then throws.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Each enum below carries the exact string that is sent, in getValue. The constant name is
     * never sent, so renaming a constant changes nothing downstream but editing its string does.
     */
    public enum SupportSupportpageActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        /**
         * The string is stored once at construction and never changes, so every event built from a
         * constant sends the same value.
         */
        SupportSupportpageActionDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The sent names are lowercase and may contain spaces, e.g. FIND_BASE_SHOP is sent as "find
     * base shop".
     */
    public enum SupportSupportpageActionDigitaldataEventAttributesItemname {
        FAQ("faq"),
        FIND_BASE_SHOP("find base shop"),
        MESSENGER("messenger"),
        MESSAGE("message"),
        CALL("call");

        private final String value;

        SupportSupportpageActionDigitaldataEventAttributesItemname(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This has the same two values as the other status enums but is its own type, so a status
     * meant for one event cannot be passed to another event's method.
     */
    public enum SystemNotificationPermissionEventStatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        SystemNotificationPermissionEventStatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The sent text is in display case and includes an apostrophe, e.g. DONT_ALLOW is sent as
     * "Don't allow".
     */
    public enum SystemNotificationPermissionItemData {
        ALLOW("Allow"),
        DONT_ALLOW("Don't allow");

        private final String value;

        SystemNotificationPermissionItemData(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each tariff-plan action has its own status enum, so the compiler ties each status to the
     * method that sends it.
     */
    public enum TariffplanChangeplanHelpDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanChangeplanHelpDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These names are sent under the lowercase "digitaldata.event.attributes.itemName" key by
     * trackTariffplanManageoptionsConfirm, not under the camel-case key the other actions use.
     */
    public enum TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname {
        DISCARD_CHANGES("discard changes"),
        KEEP_MANAGING("keep managing");

        private final String value;

        TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Sends a click on a support option. The event name, action, type and category are fixed, and
     * only the status and the chosen item come from the caller.
     */
    public void trackSupportSupportpageAction(SupportSupportpageActionDigitaldataEventAttributesItemname digitaldataEventAttributesItemname, SupportSupportpageActionDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> context = new LinkedHashMap<>();
        // The guarded block only matters when the value cannot be computed. A constant value like
        // this one is put unconditionally in practice.
        try {
            context.put("action_title", "support_option");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "support_option clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click support_option");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception exception) {
            // Ignore exception
        }
        // A null status throws on getValue. The block catches it, so "eventStatus" is left out of
        // the map rather than sent as null.
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception exception) {
            // Ignore exception
        }
        // A null item name throws on getValue here too, so "itemName" is left out and the other
        // keys still go out.
        try {
            context.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // Action events send the application ID under the all-lowercase key, while the state
        // events use "digitalData.applicationID". Map keys are case-sensitive, so the two
        // spellings are different keys to the tracker.
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // The send is not inside a try block, so a missing environment or a failing tracker call
        // reaches the caller. The map is sent even if some keys were skipped above.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends the support page view. Apart from the page fields, it carries the same profile fields
     * as the other state events, read fresh from the environment on each call.
     */
    public void trackSupportSupportpageState() {
        Map<String, String> context = new LinkedHashMap<>();
        // Unlike the other state events, state_title here is the bare page name rather than the
        // full "mybaseapp/..." path that pageID uses.
        try {
            context.put("state_title", "supportpage");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageID", "mybaseapp/support/supportpage");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.category.primaryCategory", "support");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            // Each profile getter that returns an object is unwrapped with getValue. If the getter
            // returns null, that key alone is omitted.
            context.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // This getter's result is put as is, with no getValue. A null result is therefore stored
        // as a null value under the key rather than skipped, because LinkedHashMap accepts null
        // values.
        try {
            context.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // Like technicalID, this value is put directly, so a null comes through as a null entry
        // instead of a missing key.
        try {
            context.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageName", "supportpage");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // The "state" type marks this as a page view. The click handlers pass "action" with the
        // same tracker name.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", context);
    }

    /**
     * Sends the user's answer to the system notification prompt. The item name is fixed, and the
     * answer arrives through itemData, not itemName.
     */
    public void trackSystemNotificationPermission(SystemNotificationPermissionEventStatus digitaldataEventEventinfoEventstatus, SystemNotificationPermissionItemData digitaldataEventAttributesItemdata) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("action_title", "system_notification_permission");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "Systemnotificationpermission clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click syspermnotificationallow");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // This item name is a fixed label, unlike the other actions, where it comes from the
        // caller.
        try {
            context.put("digitalData.event.attributes.itemName", "System Notification Message");
        } catch (Exception exception) {
            // Ignore exception
        }
        // A null answer drops "itemData", but the fixed itemName above is still sent.
        try {
            context.put("digitalData.event.attributes.itemData", digitaldataEventAttributesItemdata.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends the change-plan page view. state_title and pageID hold the same path, e.g.
     * "mybaseapp/shop/changeplan", while pageName holds only its last part, "changeplan".
     */
    public void trackTariffplanChangeplan() {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("state_title", "mybaseapp/shop/changeplan");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageID", "mybaseapp/shop/changeplan");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageName", "changeplan");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", context);
    }

    /**
     * Sends a click on the help-me-choose button. Only the status varies, and no item name is
     * sent.
     */
    public void trackTariffplanChangeplanHelp(TariffplanChangeplanHelpDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> context = new LinkedHashMap<>();
        // action_title repeats the event name text "helpmechoose clicked" instead of the
        // snake_case style used by the support and notification actions.
        try {
            context.put("action_title", "helpmechoose clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "helpmechoose clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click helpmechoose");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends a plan selection. The item name is a free string from the caller, so any text,
     * including null, reaches the map. A null string is stored as a null value, because no
     * getValue call can throw for it.
     */
    public void trackTariffplanChangeplanSelectPlan(TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("action_title", "selectplan clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "selectplan clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click selectplan");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends a show-details click. It has the same key set and the same handling of a free-string
     * item name as trackTariffplanChangeplanSelectPlan.
     */
    public void trackTariffplanChangeplanShowDetails(TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("action_title", "showdetails clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "showdetails clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click showdetails");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends the manage-options page view, with the same fields as trackTariffplanChangeplan and
     * only the page path and name changed.
     */
    public void trackTariffplanManageoptions() {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("state_title", "mybaseapp/shop/manageoptions");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageID", "mybaseapp/shop/manageoptions");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageName", "manageoptions");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", context);
    }

    /**
     * Sends the choice made in the manage-options confirmation. The item is limited to
     * DISCARD_CHANGES or KEEP_MANAGING through its enum.
     */
    public void trackTariffplanManageoptionsConfirm(TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("action_title", "confirmation clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "confirmation clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            // The action text starts with a capital "Click", unlike the lowercase "click ..." in
            // the other actions. The text is sent exactly as written.
            context.put("digitalData.event.eventInfo.eventAction", "Click confirmation");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // This item name key starts with lowercase "digitaldata", so it is a different key from
        // "digitalData.event.attributes.itemName" used elsewhere.
        try {
            context.put("digitaldata.event.attributes.itemName", digitaldataEventAttributesItemname.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends the review-option-changes click. Like the select-plan and show-details actions, the
     * item name is a free string that is put as given.
     */
    public void trackTariffplanManageoptionsReview(TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("action_title", "reviewoptionchanges clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventName", "reviewoptionchanges clicked");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventAction", "click reviewoptionchanges");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", context);
    }

    /**
     * Sends the review-changes page view. It is the only state event that also carries an event
     * item name. That name is put last, after all the profile fields.
     */
    public void trackTariffplanReviewchanges(String digitaldataEventAttributesItemname) {
        Map<String, String> context = new LinkedHashMap<>();
        try {
            context.put("state_title", "mybaseapp/shop/reviewchanges");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageID", "mybaseapp/shop/reviewchanges");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.page.pageInfo.pageName", "reviewchanges");
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        try {
            context.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
            // Ignore exception
        }
        // A null argument is stored as a null value, because no getValue call can throw for it.
        try {
            context.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);
        } catch (Exception exception) {
            // Ignore exception
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", context);
    }

}

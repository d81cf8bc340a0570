package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Enums for tracked event values and methods that build analytics maps
 * and send them to the tracker.
 */
public final class MyBaseAnalytics {
    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus {
        /**
         * The strings, not the constant names, are what reach the tracker. Renaming a constant
         * leaves the reported data unchanged; editing a string changes it.
         */
        SUCCESS("success"),
        FAILED("failed");

        /**
         * Set once in the constructor and returned unchanged by getValue().
         */
        private final String value;

        MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.attributes.itemName
    public enum MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname {
        /**
         * Only these three strings can be reported as itemName for the activate-sim next click.
         */
        OLDSIMCARD("oldsimcard"),
        OLDRESIDENTIAL("oldresidential"),
        OLDBUSINESS("oldbusiness");

        private final String value;

        MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.page.attributes.intent
    public enum MoAddressinputIntent {
        /**
         * The intent enums for each page hold the same two strings but are separate types. A
         * caller must pass the enum that belongs to the page method it calls.
         */
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAddressinputIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.page.attributes.intent
    public enum MoAlmostthereIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAlmostthereIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.page.attributes.intent
    public enum MoAreyoubaseIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAreyoubaseIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.page.attributes.intent
    public enum MoBirthdetailIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoBirthdetailIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // enum: digitalData.event.eventInfo.eventStatus
    public enum MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    /**
     * Supplies the tracker and the shared profile values. The final track call in every method
     * dereferences it outside any try, so it must be non-null before any track method runs. A null
     * here would throw there, while the guarded puts above it would only drop their keys.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Sends the click on the activate-sim next button as an "action" event. Only this action also
     * carries itemName.
     */
    public void trackMoActivateyoursim123Nextclicked(MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus eventstatus, MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname itemname) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put here. Reordering the puts changes that order.
        Map<String, String> map = new LinkedHashMap<>();
        // Each put sits in its own try so that one failing value cannot stop the others. A null
        // argument or a null enum from the environment throws on getValue(); the catch then leaves
        // that key out, and the event is still sent with the remaining keys.
        try { map.put("action_title", "activatesim_next clicked"); } catch (Exception ex) { }
        // eventName repeats action_title; eventAction is "click " plus the same control name. Keep
        // the three in step when renaming the control.
        try { map.put("digitalData.event.eventInfo.eventName", "activatesim_next clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click activatesim_next"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        // If eventstatus is null, this key is missing from the event rather than the call failing.
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        // If itemname is null, the event goes out without itemName.
        try { map.put("digitalData.event.attributes.itemName", itemname.getValue()); } catch (Exception ex) { }
        // Action events use the "action" type and an action_title key. Page views use "state" and
        // state_title. Every method sends to the same tracker key.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the address-input page view as a "state" event. It carries the page path, the user
     * profile values read from the environment, and the caller's intent.
     */
    public void trackMoAddressinput(MoAddressinputIntent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        // state_title and pageID both hold the full page path. pageName holds only its last
        // segment, for example "addressinput" from "mybaseapp/mo/addressinput".
        try { map.put("state_title", "mybaseapp/mo/addressinput"); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/addressinput"); } catch (Exception ex) { }
        try { map.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ex) { }
        // This value is put directly without getValue(). A null technical ID is therefore stored
        // as a null value under this key, because LinkedHashMap accepts nulls, rather than the key
        // being dropped.
        try { map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ex) { }
        // Like technicalID, this is a plain string from the environment, so a null is kept as a
        // null value instead of omitting the key.
        try { map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageName", "addressinput"); } catch (Exception ex) { }
        try { map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); } catch (Exception ex) { }
        // If intent is null, the event is sent without the intent attribute.
        try { map.put("digitalData.page.attributes.intent", intent.getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Sends the address-input next click. It has the same key set as the other click events,
     * without itemName.
     */
    public void trackMoAddressinputNextclicked(MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "addressinput_next clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "addressinput_next clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click addressinput_next"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the almost-there page view with the same keys as the address-input page view; only the
     * path, pageName and intent type differ.
     */
    public void trackMoAlmostthere(MoAlmostthereIntent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("state_title", "mybaseapp/mo/almostthere"); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/almostthere"); } catch (Exception ex) { }
        try { map.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageName", "almostthere"); } catch (Exception ex) { }
        try { map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.attributes.intent", intent.getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Sends the confirm-order click on the almost-there page. The control name has no page prefix,
     * so eventName is "confirmorder clicked".
     */
    public void trackMoAlmostthereConfirmorderclicked(MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "confirmorder clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "confirmorder clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click confirmorder"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the modify-order click on the almost-there page, with the same shape as the
     * confirm-order click.
     */
    public void trackMoAlmostthereModifyorderclicked(MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "modifyorder clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "modifyorder clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click modifyorder"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the are-you-base page view. Its keys match the other page views.
     */
    public void trackMoAreyoubase(MoAreyoubaseIntent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("state_title", "mybaseapp/mo/areyoubase"); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/areyoubase"); } catch (Exception ex) { }
        try { map.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageName", "areyoubase"); } catch (Exception ex) { }
        try { map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.attributes.intent", intent.getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Sends the "no" answer on the are-you-base page. The control name uses underscores, as in
     * "no_base_client clicked".
     */
    public void trackMoAreyoubaseNobaseclientclicked(MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "no_base_client clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "no_base_client clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click no_base_client"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the "yes" answer on the are-you-base page. It mirrors the "no" click apart from the
     * control name.
     */
    public void trackMoAreyoubaseYesbaseclientclicked(MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "yes_base_client clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "yes_base_client clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click yes_base_client"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Sends the birth-detail page view. The shared profile values are read from the environment at
     * call time, so they reflect its state when this runs.
     */
    public void trackMoBirthdetail(MoBirthdetailIntent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        // The path here must match pageID below. pageName is its last segment, "birthdetail".
        try { map.put("state_title", "mybaseapp/mo/birthdetail"); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/birthdetail"); } catch (Exception ex) { }
        try { map.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ex) { }
        try { map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.pageInfo.pageName", "birthdetail"); } catch (Exception ex) { }
        try { map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); } catch (Exception ex) { }
        // pageInstanceID comes from the environment like the other shared values, so a null enum
        // there only drops this key.
        try { map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.page.attributes.intent", intent.getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Sends the check-my-ID click on the birth-detail page.
     */
    public void trackMoBirthdetailCheckmyidclicked(MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<>();
        try { map.put("action_title", "checkmyid clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventName", "checkmyid clicked"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventAction", "click checkmyid"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ex) { }
        try { map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ex) { }
        try { map.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ex) { }
        try { map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); } catch (Exception ex) { }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

}

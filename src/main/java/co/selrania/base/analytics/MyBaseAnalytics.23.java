package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends analytics events and page states.
 * Holds the enums for the event statuses, item names, intents and customer types,
 * and the methods that build a tracking map for each Mo, Mobile internet and Support screen or action
 * and hand it to the tracker of the analytics environment.
 */
public final class MyBaseAnalytics {

    /**
     * Each enum carries the exact string that goes into the map through getValue(). The constant
     * names are never sent, so renaming a constant leaves the tracked data unchanged, while
     * editing a value string changes it.
     */
    public enum MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Which upper navigation button was clicked, sent as the itemName attribute.
     */
    public enum MoUppernavbuttonclickedDigitaldataEventAttributesItemname {
        FAQ("faq"),

        BACK("back");

        private final String value;

        MoUppernavbuttonclickedDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Sent as the page intent attribute of trackMoWhoareyou.
     */
    public enum MoWhoareyouIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),

        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoWhoareyouIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoWhoareyouItsmeclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        MoWhoareyouItsmeclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoWhoareyouManualinputclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        MoWhoareyouManualinputclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoWhoareyouPhotoidclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        MoWhoareyouPhotoidclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Sent as the customerType of a multistep process by trackMobileinternetinbelgium.
     */
    public enum MobileinternetinbelgiumDigitaldataMultistepprocessAttributesCustomertype {
        KNOWN("known"),

        UNKNOWN("unknown");

        private final String value;

        MobileinternetinbelgiumDigitaldataMultistepprocessAttributesCustomertype(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageAttachmentActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageAttachmentActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageFailedActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageFailedActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageFileTooLargeActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageFileTooLargeActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageSaveEmailActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageSaveEmailActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageSendActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageSendActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum SupportSendmessageSuccessActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),

        FAILED("failed");

        private final String value;

        SupportSendmessageSuccessActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Supplies the shared values (application id, user profile, brand, page instance id) and the
     * trackers. Every track method dereferences it in its final call outside any try, so it must
     * be set before any of them runs.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Sends a click on an upper navigation button of a Mo screen as an action. It carries the
     * outcome and which button (faq or back) was pressed.
     */
    public void trackMoUppernavbuttonclicked(MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus eventstatus,
            MoUppernavbuttonclickedDigitaldataEventAttributesItemname itemname) {
        // A LinkedHashMap keeps keys in the order they are put, so the tracker receives them in
        // the order written below. Moving a block changes that order.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put sits in its own try, so a failure while computing one value drops only that
        // key, and the remaining keys are still added and sent. Such failures include a null enum
        // argument or a null returned by an environment getter before getValue().
        try {
            data.put("action_title", "uppernav_button clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "uppernav_button clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click uppernav_button");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            // A null eventstatus throws here and is caught, so the event is still sent, just
            // without an eventStatus key.
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {

        }
        try {
            // If the environment gives no application id, getValue() throws and this key is
            // omitted while the event is still tracked.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {

        }
        // Unlike the puts above, this call is outside any try. A null sEnvironment, or an
        // exception from getTracker or track, reaches the caller. "action" is passed for events,
        // while the page methods pass "state".
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the Mo who-are-you page as a state. Besides the fixed page keys, it copies the user
     * profile and page context from the environment. The intent argument is sent as the page
     * intent attribute.
     */
    public void trackMoWhoareyou(MoWhoareyouIntent intent) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/whoareyou");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/whoareyou");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {

        }
        try {
            // technicalID and productNames are stored as returned, without getValue().
            // LinkedHashMap accepts null values, so a null from these getters keeps the key with a
            // null value. A null from an enum-valued getter instead throws on getValue() and drops
            // the key.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "whoareyou");
        } catch (Exception e) {

        }
        try {
            // Here the customer type is read from the environment. trackMobileinternetinbelgium
            // takes it from its argument instead.
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {

        }
        try {
            // The intent is put after all the shared keys, so it comes last in the map's order.
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the itsme click on the who-are-you page as an action. It has the same event keys as
     * trackMoUppernavbuttonclicked but no itemName.
     */
    public void trackMoWhoareyouItsmeclicked(MoWhoareyouItsmeclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "itsme clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "itsme clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click itsme");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the manual input click on the who-are-you page as an action, with the same keys as
     * trackMoWhoareyouItsmeclicked.
     */
    public void trackMoWhoareyouManualinputclicked(MoWhoareyouManualinputclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "manual_input clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "manual_input clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click manual_input");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the photo id click on the who-are-you page as an action, with the same keys as
     * trackMoWhoareyouItsmeclicked.
     */
    public void trackMoWhoareyouPhotoidclicked(MoWhoareyouPhotoidclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "photo_id clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "photo_id clicked");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click photo_id");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the mobile internet in Belgium shop page as a state. It puts the same shared keys as
     * trackMoWhoareyou, in the same order. Here customerType comes from the argument,
     * primaryCategory is "shop", and no intent is added.
     */
    public void trackMobileinternetinbelgium(MobileinternetinbelgiumDigitaldataMultistepprocessAttributesCustomertype customertype) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/shop/mobileinternetinbelgium");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/shop/mobileinternetinbelgium");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.category.primaryCategory", "shop");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "mobileinternetinbelgium");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", customertype.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Reports adding an attachment on the support send-message screen. action_title and
     * eventAction share one text, while eventName differs.
     */
    public void trackSupportSendmessageAttachmentAction(SupportSendmessageAttachmentActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "add attachment");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "file attached");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "add attachment");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            // This key is all lower case, while the Mo and page-state methods use
            // "digitalData.applicationID". Map keys compare case-sensitively, so the two spellings
            // are distinct keys, and whatever reads them must use this exact one. The other
            // Support action methods use the same spelling.
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Reports the message-not-sent notice. eventType marks it as a viewed notification rather than
     * a click.
     */
    public void trackSupportSendmessageFailedAction(SupportSendmessageFailedActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "not send");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "message not_sent");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "not send");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Reports the too-large attachment notice, also as a view-notification event.
     */
    public void trackSupportSendmessageFileTooLargeAction(SupportSendmessageFileTooLargeActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "large attachment");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "upload_failed: too_large");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "large attachment");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Reports the save e-mail address action. emailSaved is sent as text, so true becomes "true"
     * and false becomes "false".
     */
    public void trackSupportSendmessageSaveEmailAction(boolean emailSaved,
            SupportSendmessageSaveEmailActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "save_email");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "eaddress saved");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "save emailaddress");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            // This key starts with lower-case "digitaldata" but keeps a camel-case "itemName".
            // That makes it a different key from "digitalData.event.attributes.itemName" in
            // trackMoUppernavbuttonclicked.
            data.put("digitaldata.event.attributes.itemName", String.valueOf(emailSaved));
        } catch (Exception e) {

        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Reports the send button press, with eventType "button".
     */
    public void trackSupportSendmessageSendAction(SupportSendmessageSendActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "save_email");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "message sent");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "send message");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the support send-message page as a state. Its state_title is the short "sendmessage"
     * while pageID holds the full path; in the other page-state methods the two are equal. It
     * takes no argument, so every variable value, including customerType, comes from the
     * environment.
     */
    public void trackSupportSendmessageState() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "sendmessage");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/support/sendmessage");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "sendmessage");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Reports the notice after a message is sent. It shares eventName and eventAction with
     * trackSupportSendmessageSendAction and differs in eventType "view-notification".
     */
    public void trackSupportSendmessageSuccessAction(SupportSendmessageSuccessActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "send message");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "message sent");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "send message");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {

        }
        try {
            data.put("digitalData.event.category.primaryCategory", "support");
        } catch (Exception e) {

        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {

        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }
}

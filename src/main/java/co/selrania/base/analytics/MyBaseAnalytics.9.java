package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a flat map of string fields for each analytics event and passes it to the tracker
 * registered as "adobe_experience_platform_1". Action methods send type "action" with event info.
 * State methods send type "state" with page and user profile fields read from sEnvironment. Keys
 * and literal values are sent verbatim, so editing one changes the recorded field or value.
 */
public final class MyBaseAnalytics {
    /**
     * Supplies every shared value and the tracker itself. Each read inside a put is guarded, but
     * the final getTracker call in each method is not.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Event status sent as eventStatus. Use getValue, not name(), to get the lowercase string that
     * is sent: SUCCESS sends "success" and FAILED sends "failed". The other status enums below
     * follow the same rule.
     */
    public enum GeneralMore5gClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralMore5gClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralMoreActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralMoreActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralNavigationActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralNavigationActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Item names sent as itemName by trackGeneralNavigationAction. The lowercase value is what
     * goes out, for example TOPUP sends "topup" and MORE sends "more".
     */
    public enum GeneralNavigationActionDigitaldataEventAttributesItemname {
        USAGE("usage"),
        BILLS("bills"),
        TOPUP("topup"),
        PLAN("plan"),
        SUPPORT("support"),
        MORE("more");

        private final String value;

        GeneralNavigationActionDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    public enum GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Item names for the save-changes click. BAR_SAVECHANGES keeps its underscore in the sent
     * value, "bar_savechanges", while the others are single words.
     */
    public enum GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the 5G click, using primaryCategory "more". A null status drops
     * only eventStatus and does not stop the event.
     */
    public void trackGeneralMore5gClick(GeneralMore5gClickDigitaldataEventEventinfoEventstatus GeneralMore5gClickDigitaldataEventEventinfoEventstatus) {
        // LinkedHashMap keeps fields in the order they are put, so the tracker sees them in the
        // sequence written here. A HashMap would not keep that order.
        Map<String, String> data = new LinkedHashMap<String, String>();

        // Each field has its own try, so a failure on one key leaves the others in place. Constant
        // puts on a fresh map are not expected to fail but follow the same pattern.
        try {
            data.put("action_title", "5G clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "5G clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click 5G");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        // Calling getValue on a null status throws NullPointerException. The catch swallows it, so
        // the event still goes out, just without eventStatus.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralMore5gClickDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "more");
        } catch (Exception ex) {
            // ignore
        }

        // Throws inside the try when sEnvironment or its application id is null. Only this key is
        // then missing from the event.
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        // This call sits outside any try, unlike every put above it. If sEnvironment is null, each
        // guarded field is quietly skipped and then this line throws NullPointerException to the
        // caller. If getTracker returns null for this key, track throws the same way.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same action shape as the 5G click, plus itemName from the first argument. Argument order is
     * item name, then status. A null for either argument drops only its own key.
     */
    public void trackGeneralMoreAction(GeneralMoreActionDigitaldataEventAttributesItemname GeneralMoreActionDigitaldataEventAttributesItemname, GeneralMoreActionDigitaldataEventEventinfoEventstatus GeneralMoreActionDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "more_menu clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "more_menu clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click more_menu");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralMoreActionDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.attributes.itemName", GeneralMoreActionDigitaldataEventAttributesItemname.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click event from the more menu into the limit-and-block screen. It carries primaryCategory
     * "general", not "more" as the 5G click does.
     */
    public void trackGeneralMoreOutofbundlelimitandblockClick(GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "outofbundlelimitandblock clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "outofbundlelimitandblock clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click outofbundlelimitandblock");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the more page. Unlike actions, it carries user profile and page
     * fields read from sEnvironment. Each field is dropped on its own if its getter or getValue
     * throws, so the event may arrive with only the literal fields.
     */
    public void trackGeneralMoreState() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "more");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/more");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {
            // ignore
        }

        // Put as returned, with no getValue. A null from this getter is therefore stored as a null
        // value rather than leaving the key out, since LinkedHashMap accepts null values.
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        // Also put as returned, so a null product list stays in the map as a null value.
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "more");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        // The type passed to track is what separates page states from actions in this class. The
        // page methods all pass "state".
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * action_title stays "navigation" while eventName is "nav_button clicked". The destination
     * only shows up in itemName, for example BILLS sends "bills".
     */
    public void trackGeneralNavigationAction(GeneralNavigationActionDigitaldataEventAttributesItemname GeneralNavigationActionDigitaldataEventAttributesItemname, GeneralNavigationActionDigitaldataEventEventinfoEventstatus GeneralNavigationActionDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "navigation");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "nav_button clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click nav_button");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralNavigationActionDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.attributes.itemName", GeneralNavigationActionDigitaldataEventAttributesItemname.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Records the save click with eventType "click". The confirmation has its own method below
     * with different eventAction and eventType strings.
     */
    public void trackGeneralOutofbundlelimitSaveClicked(GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "outofbundlelimit_save clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "outofbundlelimit_save clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click outofbundlelimit_save");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Records the confirmation with eventType "view-notification" and eventAction "confirm
     * outofbundlelimit_save". These are distinct from the save-click event.
     */
    public void trackGeneralOutofbundlelimitSaveConfirmed(GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "outofbundlelimit_save confirmed");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "outofbundlelimit_save confirmed");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "confirm outofbundlelimit_save");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Page state for the limit-and-block screen. state_title holds the full path string here,
     * while pageName holds only the short name "outofbundlelimitandblock".
     */
    public void trackGeneralOutofbundlelimitandblock() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/general/outofbundlelimitandblock");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "outofbundlelimitandblock");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Action and event strings are sent exactly as written, so any edit changes the value recorded
     * for this click.
     */
    public void trackGeneralOutofbundlelimitandblockBarallservicesbcClick(GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "click barallservicesbc");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "barallservicesbc clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click barallserficesbc");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Literal strings here are sent verbatim, including the underscore in eventName, so keep them
     * as they are unless the recorded value should change.
     */
    public void trackGeneralOutofbundlelimitandblockBarpaybymobilebcClick(GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "click barpaybymobilebc");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "barpaybymobilebc_clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click barpaybymobilebc");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Status comes first and item name second here, the reverse of the other two-argument track
     * methods. Swapping enum arguments will not compile, but keep the order in mind when adding
     * parameters.
     */
    public void trackGeneralOutofbundlelimitandblockSavechangesClick(GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus, GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "click barbc_savechanges");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "barbc_savechanges clicked");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click barbc_savechanges");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Detail-page state that also takes a free-form itemName string instead of an enum. It is put
     * last, so it follows the page and profile fields in map order. A null argument is stored as a
     * null value rather than dropped, because no getValue call is made on it.
     */
    public void trackGeneralOutofbundlelimitandblockdetail(String GeneralOutofbundlelimitandblockdetailDigitaldataEventAttributesItemname) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/general/outofbundlelimitandblockdetail");
        } catch (Exception ex) {
            // ignore
        }

        // Here pageID is a literal path equal to state_title, so both fields carry the same
        // string.
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/outofbundlelimitandblockdetail");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "outofbundlelimitandblockdetail");
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ex) {
            // ignore
        }

        try {
            data.put("digitalData.event.attributes.itemName", GeneralOutofbundlelimitandblockdetailDigitaldataEventAttributesItemname);
        } catch (Exception ex) {
            // ignore
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }
}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

// Holds the enum types for billing event status and item names, the analytics environment field,
// and the methods that build and send billing screen and event tracking data.
public final class MyBaseAnalytics {

    /**
     * Status values for the delayed-bill event. Every status enum in this class has the same two
     * constants, but each event has its own type, so the compiler rejects a status meant for one
     * event when passed to another method.
     */
    public enum BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        /**
         * This lowercase text is what gets sent to the tracker. The methods here only call
         * getValue(), so the constant name itself is never sent.
         */
        private final String value;

        private BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    /**
     * Item names for the "other things" event. The values are sent verbatim, spacing and spelling
     * included. Editing a string changes what is reported under
     * digitalData.event.attributes.itemName.
     */
    public enum BillingBillDashboardOtherDigitaldataEventAttributesItemname {
        REQUEST_DIRECT_DEBIT("Request direct debit"),
        PAYSOMEONE_ELSES_BILL("paysomeone else's bill"),
        ACIVATE_E_BILLING("acivate e-billing")
        ;


        private final String value;

        private BillingBillDashboardOtherDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillPaymentResultDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillPaymentResultDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    /**
     * Outcome of a bill payment, sent as itemName alongside the separate success/failed status.
     * Callers pick both independently, and nothing here ties DECLINED to FAILED.
     */
    public enum BillingBillPaymentResultDigitaldataEventAttributesItemname {
        ACCEPTED("accepted"),
        DECLINED("declined"),
        CANCELLED("cancelled"),
        EXCEPTION("exception")
        ;


        private final String value;

        private BillingBillPaymentResultDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingBillviewPayDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingBillviewPayDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingEnteramountErrorDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingEnteramountErrorDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
    public enum BillingEnteramountNextDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed")
        ;


        private final String value;

        private BillingEnteramountNextDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Supplies every environment-wide field and the tracker. It is assigned only in the
     * constructor here. Each track method dereferences it outside any try block, so a null
     * environment makes every track call throw.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * The environment is stored as given, with no null check.
     */
    public MyBaseAnalytics(AnalyticsEnvironment environment) {
        this.sEnvironment = environment;
    }

    /**
     * Sends the screen-view "state" for the bill dashboard. State maps carry the page fields plus
     * the full user profile. Action maps carry only event fields and the application ID.
     */
    public void trackBillingBillDashboard() {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below, with the title first.
        Map<String, String> stateAnalyticMap1 = new LinkedHashMap<>();
        // Each put has its own try, so a failure in one field drops only that key. The rest of the
        // map is still built and sent. The catches swallow silently, so a missing key leaves no
        // trace.
        try { stateAnalyticMap1.put("state_title", "mybaseapp/billing/bill_dashboard"); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/bill_dashboard"); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.page.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        // If the getter returns null, getValue() throws a NullPointerException that the catch
        // absorbs. In that case digitalData.applicationID is left out of the map rather than sent
        // as null.
        try { stateAnalyticMap1.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }
        catch (Exception e) { }
        // No getValue() here; the getter's result is put directly. A null result is stored as a
        // null value, which LinkedHashMap allows, instead of the key being omitted.
        try { stateAnalyticMap1.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }
        catch (Exception e) { }
        // As with the technical ID, the value is put as returned, so null reaches the tracker as a
        // null value.
        try { stateAnalyticMap1.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.page.pageInfo.pageName", "bill_dashboard"); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap1.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }
        catch (Exception e) { }

        // This call is outside any try. If getTracker throws or returns null, the exception
        // reaches the caller, unlike the per-field errors above. The first argument selects
        // "state" or "action", and every method here uses the same tracker name.
        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("state", stateAnalyticMap1);
    }

    /**
     * Sends the action recorded when a bill is shown as delayed. A null status does not stop the
     * send: getValue() throws inside the try, and the event goes out without eventStatus.
     */
    public void trackBillingBillDashboardDelayedBill(BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap2 = new LinkedHashMap<>();
        // action_title and eventName hold the same text but are separate keys. Changing one does
        // not change the other.
        try { actionAnalyticMap2.put("action_title", "bill delayed"); }
        catch (Exception e) { }
        try { actionAnalyticMap2.put("digitalData.event.eventInfo.eventName", "bill delayed"); }
        catch (Exception e) { }
        try { actionAnalyticMap2.put("digitalData.event.eventInfo.eventAction", "delayed bill"); }
        catch (Exception e) { }
        try { actionAnalyticMap2.put("digitalData.event.eventInfo.eventType", "view-notification"); }
        catch (Exception e) { }
        try { actionAnalyticMap2.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap2.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        // This key is spelled in lowercase, while the state methods and
        // trackBillingBillSetyourlimitClicked use "digitalData.applicationID". Map keys match
        // exactly, so the tracker sees two different keys, and changing the case here changes what
        // it receives.
        try { actionAnalyticMap2.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap2);
    }

    public void trackBillingBillDashboardDownload(BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap3 = new LinkedHashMap<>();
        try { actionAnalyticMap3.put("action_title", "bill_download clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitalData.event.eventInfo.eventName", "bill_download clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitalData.event.eventInfo.eventAction", "download bill"); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap3.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap3);
    }

    /**
     * Takes both a status and the item the user picked. Either may be null; only the matching key
     * is then dropped and the event is still sent.
     */
    public void trackBillingBillDashboardOther(BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, BillingBillDashboardOtherDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> actionAnalyticMap4 = new LinkedHashMap<>();
        try { actionAnalyticMap4.put("action_title", "bill_other_things clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitalData.event.eventInfo.eventName", "bill_other_things clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitalData.event.eventInfo.eventAction", "click bill_other_things"); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap4.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }
        // itemName is put last, after the application ID, so it is the final entry in insertion
        // order.
        try { actionAnalyticMap4.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap4);
    }

    public void trackBillingBillDashboardPayBillClick(BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap5 = new LinkedHashMap<>();
        try { actionAnalyticMap5.put("action_title", "pay_bill clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitalData.event.eventInfo.eventName", "pay_bill clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitalData.event.eventInfo.eventAction", "pay bill"); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap5.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap5);
    }

    public void trackBillingBillDashboardSeeAllBills(BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap6 = new LinkedHashMap<>();
        try { actionAnalyticMap6.put("action_title", "see_bills clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitalData.event.eventInfo.eventName", "see_bills clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitalData.event.eventInfo.eventAction", "see bills"); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap6.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap6);
    }

    /**
     * Payment outcome event, typed as a notification view rather than a click. Status and item
     * name are independent arguments, so a caller can send any pairing.
     */
    public void trackBillingBillPaymentResult(BillingBillPaymentResultDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, BillingBillPaymentResultDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> actionAnalyticMap7 = new LinkedHashMap<>();
        try { actionAnalyticMap7.put("action_title", "billpayment resulted"); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.eventInfo.eventName", "billpayment resulted"); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.eventInfo.eventAction", "billpayment result"); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.eventInfo.eventType", "view-notification"); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap7.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap7);
    }

    public void trackBillingBillSetyourlimitClicked(BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap8 = new LinkedHashMap<>();
        try { actionAnalyticMap8.put("action_title", "bill_setyourlimit clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap8.put("digitalData.event.eventInfo.eventName", "bill_setyourlimit clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap8.put("digitalData.event.eventInfo.eventAction", "click bill_setyourlimit"); }
        catch (Exception e) { }
        try { actionAnalyticMap8.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap8.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap8.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        // This action uses the same application ID key spelling as the state methods, unlike the
        // other action methods in this class.
        try { actionAnalyticMap8.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap8);
    }

    /**
     * Screen-view state for the single-bill view. It has the same fields as the dashboard state;
     * only the page ID, title and page name differ.
     */
    public void trackBillingBillview() {
        Map<String, String> stateAnalyticMap9 = new LinkedHashMap<>();
        try { stateAnalyticMap9.put("state_title", "mybaseapp/billing/billview"); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/billview"); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.page.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.page.pageInfo.pageName", "billview"); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap9.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("state", stateAnalyticMap9);
    }

    /**
     * Pay action from the bill view. Its eventName "paybill clicked" differs from the dashboard's
     * "pay_bill clicked", so the two screens report under distinct names.
     */
    public void trackBillingBillviewPay(BillingBillviewPayDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap10 = new LinkedHashMap<>();
        try { actionAnalyticMap10.put("action_title", "paybill clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitalData.event.eventInfo.eventName", "paybill clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitalData.event.eventInfo.eventAction", "click pay_bill"); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap10.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap10);
    }

    /**
     * Screen-view state for the amount entry step, with the same field set as the other state
     * methods.
     */
    public void trackBillingEnteramount() {
        Map<String, String> stateAnalyticMap11 = new LinkedHashMap<>();
        try { stateAnalyticMap11.put("state_title", "mybaseapp/billing/enteramount"); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/enteramount"); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.page.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.page.pageInfo.pageName", "enteramount"); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }
        catch (Exception e) { }
        try { stateAnalyticMap11.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("state", stateAnalyticMap11);
    }

    /**
     * Reports a rejected amount as a notification view, not a click. The status sent is whatever
     * the caller passes.
     */
    public void trackBillingEnteramountError(BillingEnteramountErrorDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap12 = new LinkedHashMap<>();
        // The spaces around the colon are part of the value sent, both here and in eventName.
        try { actionAnalyticMap12.put("action_title", "amount : not_allowed"); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitalData.event.eventInfo.eventName", "amount : not_allowed"); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitalData.event.eventInfo.eventAction", "amount not_allowed"); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitalData.event.eventInfo.eventType", "view-notification"); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap12.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap12);
    }

    /**
     * Next-button action on the amount entry step. It follows the same key layout as the other
     * click actions.
     */
    public void trackBillingEnteramountNext(BillingEnteramountNextDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> actionAnalyticMap13 = new LinkedHashMap<>();
        try { actionAnalyticMap13.put("action_title", "amount_next clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitalData.event.eventInfo.eventName", "amount_next clicked"); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitalData.event.eventInfo.eventAction", "click amount_next"); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitalData.event.eventInfo.eventType", "click"); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitalData.event.category.primaryCategory", "billing"); }
        catch (Exception e) { }
        try { actionAnalyticMap13.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }
        catch (Exception e) { }

        sEnvironment.getTracker("adobe_experience_platform_1")
                .track("action", actionAnalyticMap13);
    }

}

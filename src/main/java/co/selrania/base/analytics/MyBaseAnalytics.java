package co.selrania.base.analytics;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

// Holds the enum types for billing event status and item names, the analytics environment field,
// and the methods that build and send billing screen and event tracking data.
@SuppressWarnings({"WeakerAccess", "unused"})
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

    /*
     * Analytics tracking methods for the billing screens. Each one builds a map of page or event
     * attributes and sends it through the environment's tracker.
     */

    /**
     * The string passed to each constant is what reaches the tracker as eventStatus. The constant
     * name is never sent, so changing the string changes the recorded data.
     */
    public enum BillingEntereidContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        BillingEntereidContinueDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends the same two lowercase status strings as the other status enums. It is still a
     * separate type, so a status meant for one screen cannot be passed to another screen's method.
     */
    public enum BillingEnteremailContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        BillingEnteremailContinueDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Payment method names sent as lowercase strings. The same three values appear in
     * BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname, but the two enums are
     * separate types and cannot be swapped.
     */
    public enum BillingPaymentmethodSelectDigitaldataEventAttributesItemname {
            BANCONTACT("bancontact"),
            VISA("visa"),
            MASTERCARD("mastercard");

            private final String value;

            BillingPaymentmethodSelectDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Sends a "state" (screen view) record. The map is a LinkedHashMap, so attributes reach the
     * tracker in the order they are put.
     */
    public void trackBillingEntereid() {
        Map<String, String> data = new LinkedHashMap<>();
        // Each put has its own try/catch, so a failing getter or a null from one of them drops
        // only that key. The rest of the record is still sent.
        try {
            data.put("state_title", "mybaseapp/billing/eidnumberinput");
        } catch (Exception exception) {
        }
        try {
            // This pageID must stay equal to state_title. pageName below is its last path segment,
            // e.g. "mybaseapp/billing/eidnumberinput" gives "eidnumberinput".
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/eidnumberinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            // If getDigitaldataApplicationid() returns null, getValue() throws here and the key is
            // left out rather than sent empty.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            // Unlike the enum-backed getters, this value is put directly. A null result is stored
            // as a null value, which LinkedHashMap allows, instead of the key being dropped.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            // Put directly like technicalID, so a null here is sent as a null entry rather than
            // omitted.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "eidnumberinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        // This call is outside any try block. An exception from getTracker or track reaches the
        // caller, while exceptions from the puts above never do.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends an "action" (click) record. action_title and eventName carry the same text, and
     * eventAction reverses it as "click <control>".
     */
    public void trackBillingEntereidContinue(BillingEntereidContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "continue_eidinput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "continue_eidinput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click continue_eidinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            // A null status argument throws inside this guard, so the record is sent without
            // eventStatus instead of failing.
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            // Action records use the lowercase key "digitaldata.applicationid", while state
            // records use "digitalData.applicationID". Map keys are case-sensitive, so these are
            // two different keys. Changing either spelling changes what the tracker receives.
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        // Action records carry only event fields and the application ID. None of the user profile
        // attributes sent with state records are included.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same attribute set and order as trackBillingEntereid, with the path
     * "mybaseapp/billing/emailinput" and pageName "emailinput".
     */
    public void trackBillingEnteremail() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/billing/emailinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/emailinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "emailinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        // Unguarded like the other tracker calls, so a null sEnvironment surfaces here as a
        // NullPointerException.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the click record for the email screen's continue control. It differs from the eID
     * continue record only in the control name "continue_emailinput".
     */
    public void trackBillingEnteremailContinue(BillingEnteremailContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "continue_emailinput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "continue_emailinput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click continue_emailinput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Its action strings use "nrninput", matching the state path sent by trackBillingEnternrn.
     * Keep the two in step if either changes.
     */
    public void trackBillingEnterenrnContinue(BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "continue_nrninput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "continue_nrninput clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click continue_nrninput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State record for "mybaseapp/billing/nrninput". The key list and order match the other
     * billing state methods.
     */
    public void trackBillingEnternrn() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/billing/nrninput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/nrninput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "nrninput");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * State record for "mybaseapp/billing/enterphonenumber", with pageName "enterphonenumber".
     */
    public void trackBillingEnterphonenumber() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/billing/enterphonenumber");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/enterphonenumber");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "enterphonenumber");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click record for the phone screen. It uses "phone_next" rather than the "continue_<screen>"
     * pattern of the other input screens.
     */
    public void trackBillingEnterphonenumberNext(BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "phone_next clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "phone_next clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click phone_next");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State record for "mybaseapp/billing/invoiceoverview", with pageName "invoiceoverview".
     */
    public void trackBillingInvoiceoverview() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/billing/invoiceoverview");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/invoiceoverview");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "invoiceoverview");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The control text here is not uniform. action_title and eventName say "bill_view",
     * eventAction says "view_bill", and itemName is "bill_view_all". Each string is sent as
     * written.
     */
    public void trackBillingInvoiceoverviewViewBill(BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "bill_view clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "bill_view clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click view_bill");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            // This itemName is fixed, unlike trackBillingPaymentmethodSelect, where the caller
            // picks it from an enum.
            data.put("digitalData.event.attributes.itemName", "bill_view_all");
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State record for "mybaseapp/billing/paymentmethod", with pageName "paymentmethod".
     */
    public void trackBillingPaymentmethod() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/billing/paymentmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/paymentmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "paymentmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Takes both a status and the chosen method. Each argument is read in its own guard, so a null
     * in either drops only its own key.
     */
    public void trackBillingPaymentmethodSelect(BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, BillingPaymentmethodSelectDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "paymethod clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "paymethod clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click paymethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "billing");
        } catch (Exception exception) {
        }
        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            // Put after the application ID so itemName comes last in the record. A null item name
            // leaves it out instead of stopping the send.
            data.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue());
        } catch (Exception exception) {
        }
        // The tracker id "adobe_experience_platform_1" and the record types "state" and "action"
        // are the same in every method here. Changing either string in one method routes that
        // record differently from the rest.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Billing tracking: the enums of billing event status and item name values, and the methods
    // that build billing tracking maps and send them.

    // Each enum holds the literal string that goes into the map, and only getValue is sent.
    // Renaming a constant changes nothing in the event, while editing its string changes the
    // reported value. The status enums all hold "success" and "failed", but each event has its own
    // type, so a status for one event cannot be passed to another.
    public enum BillingPaysomeoneOptionsDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingPaysomeoneOptionsDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }

    /**
     * Ways of choosing whom to pay for. Each string contains spaces, for example
     * ENTER_PHONE_NUMBER sends "enter phone number".
     */
    public enum BillingPaysomeoneOptionsDigitaldataEventAttributesItemname {
            RECENTLY_PAID_FOR("recently paid for"),
            CHOOSE_FROM_CONTACTS("choose from contacts"),
            ENTER_PHONE_NUMBER("enter phone number");

            private final String value;

            BillingPaysomeoneOptionsDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopupResultDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopupResultDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Same four outcome strings as BillingBillPaymentResultDigitaldataEventAttributesItemname, as
     * a separate type for top-up results.
     */
    public enum BillingTopupResultDigitaldataEventAttributesItemname {
            ACCEPTED("accepted"),
            DECLINED("declined"),
            CANCELLED("cancelled"),
            EXCEPTION("exception");

            private final String value;

            BillingTopupResultDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopuppageAmountDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopuppageAmountDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Same three payment method strings as
     * BillingPaymentmethodSelectDigitaldataEventAttributesItemname, as a separate type for the
     * top-up page.
     */
    public enum BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname {
            BANCONTACT("bancontact"),
            VISA("visa"),
            MASTERCARD("mastercard");

            private final String value;

            BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    // Page view, sent with type "state". The page path goes into both state_title and pageID. The
    // user profile values are read from sEnvironment at call time, not cached.
    public void trackBillingPaysomeone() {
        // LinkedHashMap keeps insertion order, so the tracker gets the keys in the order they are
        // put below. Reordering these lines changes that order.
        Map<String, String> data = new LinkedHashMap<>();
        // Every put has its own try/catch, so one failing value only drops that key and the rest
        // of the event is still sent. For example, a getter that returns null makes getValue
        // throw. The failure is swallowed with no log.
        try{ data.put("state_title", "mybaseapp/billing/paysomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/paysomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }catch (Exception e){/*Nothing to see here*/}
        // There is no getValue here, so the raw string is put as it is. A null from the getter is
        // stored as a null value under this key instead of the key being left out.
        try{ data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        // Same as technicalID: the getter's string is put directly, so a null stays in the map
        // under this key.
        try{ data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageName", "paysomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        // This call is outside any try. A null sEnvironment or a null tracker ends the call with
        // an exception, and nothing is sent.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // Click on a paysomeone option, sent with type "action". Status and item come from the caller.
    // Only the application ID is added from sEnvironment, with no user profile values.
    public void trackBillingPaysomeoneOptions(@NonNull BillingPaysomeoneOptionsDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus,
                                              @NonNull BillingPaysomeoneOptionsDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "paysomeone_option clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "paysomeone_option clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "click paysomeone_option"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        // A null status passed despite @NonNull throws in getValue and is caught, so eventStatus
        // is left out of the event.
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        // Put after the application ID, so itemName comes last in this map.
        try{ data.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Click on the smartphone deal button. This action event carries a status but no item name.
    public void trackBillingTariffPlanYourSmartphoneDealButton(@NonNull BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "click your_smartphone_deal"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "your_smartphone_deal clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Tariff plan page view. It is built from the same shared sEnvironment values as the other
    // state events.
    public void trackBillingTarifplan() {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("state_title", "mybaseapp/billing/tariffplan"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/tariffplan"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID",sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.pageName", "tariffplan"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        // productNames is put last here, so in this map it comes after pageInstanceID.
        try{ data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }catch (Exception e){/*Nothing to see here*/}

        // Sent as "state", like the other page views.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // Top-up page view, built the same way as the paysomeone page view but with its own path and
    // page name.
    public void trackBillingToppuppage() {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("state_title", "mybaseapp/billing/topuppage"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/topuppage"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageName", "topuppage"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // Result of a top-up payment. Its eventType is "view-notification", unlike the "click" type of
    // the other action events.
    public void trackBillingTopupResult(@NonNull BillingTopupResultDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus,
                                        @NonNull BillingTopupResultDigitaldataEventAttributesItemname digitaldataEventAttributesItemname) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "TopUppayment resulted"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "TopUppayment resulted"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "TopUppayment result"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "view-notification"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        // The item name carries the payment outcome. The status put above is sent separately, so
        // both must be chosen by the caller.
        try{ data.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Click on topping up for someone else. It carries a status only.
    public void trackBillingTopupSomeoneElseClick(@NonNull BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "topupomeeonelse clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "topupomeeonelse clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "click topupomeeonelse"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Top-up amount chosen. The amount and the own-number flag go in as event attributes after the
    // shared values.
    public void trackBillingTopuppageAmount(@NonNull BillingTopuppageAmountDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, int amount, boolean ownNumber) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "TU amount selected"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "TU amount selected"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "select TU amount"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        // The int is sent as its decimal string, for example 15 becomes "15" and -5 becomes "-5".
        // No range is checked, so zero or negative amounts are sent as they are.
        try{ data.put("digitalData.event.attributes.itemName", String.valueOf(amount)); }catch (Exception e){/*Nothing to see here*/}
        // Sent as "true" or "false".
        try{ data.put("digitalData.event.attributes.itemData.ownnumber", String.valueOf(ownNumber)); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Payment method chosen. The method name goes into itemName and the own-number flag into
    // itemData.
    public void trackBillingTopuppagePaymentmethod(@NonNull BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus,
                                                   @NonNull BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname digitaldataEventAttributesItemname,
                                                   boolean ownNumber) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "TUpaymethod clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "TUpaymethod clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "click TUpaymethod"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        try{ data.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname.getValue()); }catch (Exception e){/*Nothing to see here*/}
        // Sent as "true" or "false", under the same key as in trackBillingTopuppageAmount.
        try{ data.put("digitalData.event.attributes.itemData.ownnumber", String.valueOf(ownNumber)); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Page view for topping up someone else's number. It carries the same shared profile values as
    // the other page views.
    public void trackBillingTopuppageTopupSomeoneelse() {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("state_title", "mybaseapp/billing/TUsomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/TUsomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.page.pageInfo.pageName", "TUsomeone"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // Click on next after entering the phone number. It carries a status only.
    public void trackBillingTopuppageTopupSomeoneelsePhoneNext(@NonNull BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("action_title", "TUphone_next clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "TUphone_next clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "click TUphone_next"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitaldata.applicationid",sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    // Click on view all top-ups. The status comes from the caller, and only the application ID is
    // added from sEnvironment.
    public void trackBillingTopuppageViewalltopups(@NonNull BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try{ data.put("state_title", "viewalltopups clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventName", "viewalltopups clicked"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventAction", "click viewalltopups"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventType", "click"); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue()); }catch (Exception e){/*Nothing to see here*/}
        try{ data.put("digitalData.event.category.primaryCategory", "billing"); }catch (Exception e){/*Nothing to see here*/}
        //DIGITALDATA
        try{ data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue()); }catch (Exception e){/*Nothing to see here*/}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Builds one key/value payload per screen or user action and hands it to a named tracker. Screen
     * views are sent as "state" with a state_title key. User actions are sent as "action" with an
     * action_title key. Keys are dotted paths sent exactly as written, so renaming one changes what
     * the receiving side records.
     */

    /**
     * Each status enum holds the exact string sent as eventStatus. The payload uses getValue(),
     * never name(), so renaming a constant leaves the sent data unchanged. Editing the string does
     * change the sent data.
     */
    public enum BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FALIED("falied");

        private final String value;

        private BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each track method takes its own status enum type, so a status for one event cannot be passed
     * to another even though the values match.
     */
    public enum DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus {

        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        private DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum DjDontshowmeClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            DjDontshowmeClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum DjPageclosedClickedDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            DjPageclosedClickedDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum General5gActivateDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            General5gActivateDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Screen view for the smartphone deal screen. Environment values are read through the getters
     * on every call, so each payload reflects the environment as it is at that moment.
     */
    public void trackBillingYoursmartphonedeal() {

        // LinkedHashMap keeps insertion order, so keys reach the tracker in the order they are put
        // below. Putting a key that is already present replaces its value but keeps its first
        // position.
        Map<String, String> map = new LinkedHashMap<>();

        // Each put has its own try, so one failing value drops only that key and the rest of the
        // payload is still sent. The catch discards the exception without logging, so a dropped
        // key only shows up as its absence in the sent data.
        try {
            map.put("state_title", "billing/yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/billing/yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "billing");
        }
        catch (Exception e) { }

        // If the getter returns null, getValue() throws NullPointerException. The catch then
        // leaves this key out of the map rather than storing a null.
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            // This getter's result is put directly, without getValue(). A null result is therefore
            // stored as a null value, which LinkedHashMap allows, and passed to the tracker
            // instead of being skipped.
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            // Put directly like technicalID, so a null result is sent as a null value rather than
            // dropped.
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.pageInfo.pageName", "yoursmartphonedeal");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        // This call has no try around it. A null sEnvironment, or any exception from getTracker or
        // track, reaches the caller. The same tracker name literal is used by every method, so
        // changing the target means changing all of them.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * Click event for a caller-supplied status. Action payloads carry only event fields and an
     * application field, with none of the user profile values that screen views attach.
     */
    public void trackBillspagePurchasesandsubscriptionsClick(BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "billspage_purchasesandsubscriptions");
        }
        catch (Exception e) { }

        try {
            map.put("digitaData.event.eventInfo.eventName", "billspage_purchasesandsubscriptions clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click billspage_purchasesandsubscriptions");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            // A null eventstatus throws at getValue(). The catch absorbs it, so the event is still
            // sent, just without an eventStatus key.
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "billing");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Same action layout as the other click methods: title, name, action, type, status, category,
     * then applicationID last.
     */
    public void trackDjContinuetotheappClicked(DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_continuetotheapp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "dj_continuetotheapp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click dj_continuetotheapp");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackDjDontshowmeClick(DjDontshowmeClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_dontshowme clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "djdontshowme clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click djdontshowme");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackDjPageclosedClicked(DjPageclosedClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "dj_pageclosed clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "dj_pageclosed clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click dj_pageclosed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackEneralCheckupSettingspageConfirmLimitClicked(EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "checkup_confirmmylimit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "checkup_confirmmylimit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click checkup_confirmmylimit");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Screen view for the third-party services screen. It puts applicationID before the user
     * fields and adds pageInstanceID as the last key, so key order differs from the smartphone
     * deal screen view.
     */
    public void trackGeneral3rdpartyservices() {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("state_title", "mybaseapp/general/3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageName", "3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            // Read through getValue(), so a null result drops this key instead of sending null.
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * Sent as an action, but eventType is "view-notification" rather than the "click" used by the
     * other action methods. Reports that filter on eventType will group it apart from them.
     */
    public void trackGeneral3rdpartyservices3rdpLimitChangeConfirmedConfirm(General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "3rdp_limit_change confirmed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "3rdp_limit_change confirmed");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "confirm 3rdp_limit_change");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "view-notification");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesClicked(General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "3rdpartyservices clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "3rdpartyservices clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click 3rdpartyservices");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesModifylimit3rdpClick(General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "modifylimit_3rdp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "modifylimit_3rdp clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click modifylimit_3rdp");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    public void trackGeneral3rdpartyservicesSave3rdpLimitClick(General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "save_3rdp_limit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "save_3rdp_limit clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click save_3rdp_limit");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Screen view for the 5G screen. Its fields and order follow the third-party services screen
     * view, ending with pageInstanceID.
     */
    public void trackGeneral5g() {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("state_title", "mybaseapp/general/5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.user.profile.pageName", "5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);

    }

    /**
     * The strings keep the capitalised "Activate_5G" exactly as written. Values are sent verbatim,
     * so a change in case counts as a different event name on the receiving side.
     */
    public void trackGeneral5gActivate(General5gActivateDigitaldataEventEventinfoEventstatus eventstatus) {

        Map<String, String> map = new LinkedHashMap<>();

        try {
            map.put("action_title", "Activate_5G clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventName", "Activate_5G clicked");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventAction", "click Activate_5G");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        }
        catch (Exception e) { }

        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        }
        catch (Exception e) { }



        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);

    }

    /**
     * Builds one flat key/value map per analytics event and hands it to the tracker named
     * "adobe_experience_platform_1". "state" calls describe a page and add the user profile keys,
     * while "action" calls describe a single event.
     */

    /**
     * Unlike the other status enums, this one does not use success and failed. FIVEG_ACTIVATED
     * sends "fiveG_activated", with mixed case kept as written.
     */
    public enum General5gActivationResultDigitaldataEventEventinfoEventstatus {
            FIVEG_ACTIVATED("fiveG_activated"),
            FIVEG_ACTIVATION_FAILED("fiveG_activation_failed");

            private final String value;

            General5gActivationResultDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * These values are event names, not statuses. BAR_SAVECHANGES keeps its underscore in the sent
     * string "bar_savechanges", while the other three have none.
     */
    public enum GeneralBlockserviceActionDigitaldataEventEventinfoEventname {
            BARALLSERVICES("barallservices"),
            BARPAYBYMOBILE("barpaybymobile"),
            CATEGORY("category"),
            BAR_SAVECHANGES("bar_savechanges");

            private final String value;

            GeneralBlockserviceActionDigitaldataEventEventinfoEventname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Item names for the block-service action. NONE sends the literal string "none", not an absent
     * value, so it is distinct from leaving the item name out.
     */
    public enum GeneralBlockserviceActionDigitaldataEventEventinfoItemname {
            GENERAL("general"),
            FROM_ABROAD("from abroad"),
            PREMIUM_RATE_NUMBERS("premium rate numbers"),
            PREMIUM_SMSES("premium smses"),
            OTHER("other"),
            NONE("none");

            private final String value;

            GeneralBlockserviceActionDigitaldataEventEventinfoItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname {
        GENERAL("general"),
        FROM_ABROAD("from abroad"),
        PREMIUM_RATE_NUMBERS("premium rate numbers"),
        PREMIUM_SMSES("premium smses"),
        OTHER("other");

        private final String value;

        GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralCheckupFaqpageWhatareinternationalClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralCheckupFaqpageWhatareinternationalClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 5G_activation resulted
     * view-notification
     *
     */
    public void trackGeneral5gActivationResult(General5gActivationResultDigitaldataEventEventinfoEventstatus eventstatus) {
        // Each put sits in its own try, so a value that throws, such as a null eventstatus whose
        // getValue() fails, drops only that key while the other keys are still collected and sent.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "5G_activation resulted");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "5G_activation_resulted");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "result 5G_activation");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", "5G_activation");
        } catch (Exception e) {
        }
        try {
            // Two chained calls; a null from either the environment getter or the enum leaves the
            // applicationID key out of this event.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Unlike the puts, this call is outside any try, so a null sEnvironment or a null tracker
        // throws here to the caller.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * mybaseapp/general/blockservice
     * click
     *
     */
    public void trackGeneralBlockserviceAction(GeneralBlockserviceActionDigitaldataEventEventinfoEventname eventname, GeneralBlockserviceActionDigitaldataEventEventinfoItemname itemname, GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus eventstatus) {
        // LinkedHashMap keeps the keys in the order they are put, so the order of the steps below
        // is the order the tracker sees when it iterates the map.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            // The name is built from the enum value, e.g. BARPAYBYMOBILE gives "barpaybymobile
            // clicked" here and "click barpaybymobile" below; a null eventname leaves both keys
            // out.
            data.put("digitalData.event.eventInfo.eventName", eventname.getValue() + " clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click " + eventname.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * mybaseapp/general/blockservicedetail
     * state
     * Block service detail state
     *
     */
    public void trackGeneralBlockserviceDetailState(GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname itemname) {
        // Page-state payload made of fixed page keys plus user profile keys read from sEnvironment
        // on every call, so they reflect its values at the moment of tracking.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservicedetail");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/blockservicedetail");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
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
            // This getter's result is put as-is, without getValue(), so a null here is stored as a
            // null value under the key rather than leaving the key out, since LinkedHashMap
            // accepts null values.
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
            data.put("digitalData.page.pageInfo.pageName", "blockservicedetail");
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
        try {
            data.put("digitaldata.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * mybaseapp/general/blockservice
     * state
     * Block service state
     *
     */
    public void trackGeneralBlockserviceState() {
        // Carries the same page and profile keys as the detail state, with its own pageID and
        // pageName and no item name.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/blockservice");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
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
            data.put("digitalData.page.pageInfo.pageName", "blockservice");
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
     * click bar_savechanges
     * click
     * The action of the customer when save new changes
     *
     */
    public void trackGeneralBlockservicedetailSavechangesClick(GeneralBlockservicedetailSavechangesClickDigitaldataEventEventinfoEventstatus eventstatus, GeneralBlockservicedetailSavechangesClickDigitaldataEventAttributesItemname itemname) {
        // eventName, eventAction and action_title are fixed strings here; the itemname argument
        // fills only the itemName key.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "click bar_savechanges");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "bar_savechanges clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click bar_savechanges");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * categorybc selected
     * click
     *
     */
    public void trackGeneralCategorybcSelected(GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "categorybc selected");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "categorybc selected");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click categorybc");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            // The caller's string goes in unchanged, so a null itemName is stored as a null value,
            // not skipped.
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * mybaseapp/general/checkupfaqpage
     * state
     * Checkup FAQ page state
     *
     */
    public void trackGeneralCheckupFaqpage() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/general/checkupfaqpage");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupfaqpage");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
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
            data.put("digitalData.page.pageInfo.pageName", "checkupfaqpage");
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
     * checkupfaq_allabout5g clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageAllabout5gClicked(GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        // This click sends only the event keys and the category; no applicationID key is added.
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_allabout5g clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_allabout5g clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_allabout5g");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_howmuchdata clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageHowmuchdataClicked(GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_howmuchdata clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_howmuchdata clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_howmuchdata");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_tipsforeasy clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageTipsforeasyClicked(GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_tipsforeasy clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_tipsforeasy clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_tipsforeasy");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * checkupfaq_whatareinternational clicked
     * click
     * Click action in Checkup FAQ page
     *
     */
    public void trackGeneralCheckupFaqpageWhatareinternationalClicked(GeneralCheckupFaqpageWhatareinternationalClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "checkupfaq_whatareinternational clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkupfaq_whatareinternational clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkupfaq_whatareinternational");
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
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Enums for the checkup click event statuses and the methods that send page-state and
     * click-action tracking data through the analytics environment.
     */

    /**
     * Each click event has its own status enum, so a track method accepts only the status type
     * built for its event. Every variant maps to the lowercase strings "success" and "failed".
     */
    public enum GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * This string, not the constant name, is what lands in the tracking data, e.g. SUCCESS
         * sends "success".
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's change-limit click.
     */
    public enum GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's got-it click.
     */
    public enum GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the overview page's happy-with-it click.
     */
    public enum GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Despite the name, trackGeneralCheckupSettingspageConfirmLimitClicked writes this value under
     * the eventStatus key; eventType there is always the constant "click".
     */
    public enum GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's change-limit click.
     */
    public enum GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's more-info click.
     */
    public enum GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Status values for the story page's set-own-limit click.
     */
    public enum GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");
        private final String value;

        GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends a "state" (page view) event for the checkup intro page. The page ID and state title
     * carry the same full path, and pageName is its last segment.
     */
    public void trackGeneralCheckupIntropage() {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        // Each key is put in its own try block, so one failing lookup drops only that key and the
        // rest of the event is still sent. Failures are swallowed without any logging.
        try {
            data.put("state_title", "mybaseapp/general/checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            // If an environment getter returns null, getValue() throws NullPointerException, the
            // catch absorbs it and this key is left out of the map entirely.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            // This value is put without getValue(), so a null from the environment is stored as a
            // null value: the key is present with no value, not omitted.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            // Put as returned, like technicalID, so a null here also leaves the key present with a
            // null value.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupintropage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        // Not wrapped in try: a null environment, or an exception from getTracker or track,
        // reaches the caller. With a null environment every lookup above is skipped silently, and
        // then this line throws.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends an "action" (click) event for the intro page's start button. action_title and
     * eventName carry the same text, and eventAction is "click " followed by the control name.
     */
    public void trackGeneralCheckupIntropageStartClicked(GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "startcheckup clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "startcheckup clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click startcheckup");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            // A null eventStatus throws inside this block, so the event is still sent without an
            // eventStatus key.
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        // Click events go to the same tracker as page views but under the "action" type, keyed by
        // action_title instead of state_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup overview page, using the same user and profile keys as
     * the other page views.
     */
    public void trackGeneralCheckupOverviewpage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupoverviewpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the overview page's change-limit click. The action name is the same string used by
     * trackGeneralCheckupStorypageChangeLimitClicked.
     */
    public void trackGeneralCheckupOverviewpageChangelimitClicked(GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_changemylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the overview page's got-it click with its status and the application ID.
     */
    public void trackGeneralCheckupOverviewpageGotitClicked(GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_gotit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_gotit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_gotit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the overview page's happy-with-it click.
     */
    public void trackGeneralCheckupOverviewpageImhappyClicked(GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_imhappywithit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_imhappywithit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_imhappywithit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup settings page; pageName is "checkupsettingpage".
     */
    public void trackGeneralCheckupSettingspage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "/general/checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupsettingpage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the settings page's confirm-limit click. The parameter is named eventType but fills
     * the eventStatus key.
     */
    public void trackGeneralCheckupSettingspageConfirmLimitClicked(GeneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventype eventType) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_confirmmylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_confirmmylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_confirmmylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            // A null argument drops only this key, as with the other status parameters.
            data.put("digitalData.event.eventInfo.eventStatus", eventType.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the checkup story page, including the page instance ID.
     */
    public void trackGeneralCheckupStorypage() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "checkupstorypage");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the story page's change-limit click. Its names match the overview page's change-limit
     * click, so the strings alone do not show which page it came from.
     */
    public void trackGeneralCheckupStorypageChangeLimitClicked(GeneralCheckupStorypageChangeLimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_changemylimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_changemylimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the story page's more-info click with its status and the application ID.
     */
    public void trackGeneralCheckupStorypageMoreinfoClicked(GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_moreinfo clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_moreinfo clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_moreinfo");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the story page's set-own-limit click; the control name in all three text keys is
     * "checkup_setmyownlimit".
     */
    public void trackGeneralCheckupStorypageSetLimitClicked(GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus eventStatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("action_title", "checkup_setmyownlimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventName", "checkup_setmyownlimit clicked");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click checkup_setmyownlimit");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends a "state" event for the data jump page, with the same key set as the intro and story
     * pages, including the page instance ID.
     */
    public void trackGeneralDatajump() {
        Map<String, String> data = new LinkedHashMap<String, String>();
        
        try {
            data.put("state_title", "mybaseapp/general/datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch(Exception e) {}
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch(Exception e) {}
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.page.pageInfo.pageName", "datajump");
        } catch(Exception e) {}
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch(Exception e) {}
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch(Exception e) {}
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Builds flat key/value payloads for page views ("state") and clicks ("action"), then hands each
     * one to the tracker registered as "adobe_experience_platform_1". Every field is written in its
     * own try block, so a value that fails drops only that key. The final track call is outside any
     * try, so a failure there reaches the caller.
     */

    /**
     * Wire values for the email collection page's event status. What is sent is the string from
     * getValue, not the constant name. Renaming a constant leaves the payload unchanged, but
     * editing its string changes it.
     */
    public enum GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID ("Required_PID"),
        OPTIONAL_PID ("Optional_PID"),
        OTHER_MORE_MENU ("Other_More_menu");

        private final String value;

        GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    
    /**
     * Sends one "state" event for the email collection page. A null status makes getValue throw
     * inside its try, so the eventStatus key is left out. A null itemData is stored as a key with
     * a null value, since LinkedHashMap accepts null values.
     */
    public void trackGeneralEmailcollectionpage(GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus , String digitaldataEventAttributesItemdata) {
        // LinkedHashMap keeps insertion order, so the payload is iterated in the order the puts
        // below run. Moving a put changes that order, not the content.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // A put of two literals cannot throw. Only the lookups that go through sEnvironment or
            // a passed-in value can fail and be skipped.
            data.put("state_title", "mybaseapp/usage/emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/usage/emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "usage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) { }
        
        // Enum-backed getters are dereferenced with getValue. A null result therefore throws, and
        // the key is omitted rather than sent empty.
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        // Plain string getters are put as returned, so a null comes through as a key with a null
        // value instead of being left out.
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productName", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "emailcollectionpage");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
        // Only this state method carries an event status and item data. The other state methods
        // take no arguments.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.attributes.itemData", digitaldataEventAttributesItemdata);
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Sends one "state" event for the eSIM compatible page. It has the same page, user, brand and
     * page-instance fields as the other state pages, and applicationID is read from the
     * environment. Each user field that fails to resolve is dropped on its own, and the rest are
     * still sent.
     */
    public void trackGeneralEsimcompatible() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            // Each environment lookup is evaluated at call time, so the payload reflects the
            // environment's state when the method runs, not when the class was created.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimcompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome of the switch-to-eSIM click, sent as "success" or "failed".
     */
    public enum GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event. Action payloads hold only the event fields, the category and
     * applicationID. No user profile, brand or page-instance values go with them. A null status
     * drops the eventStatus key and leaves the rest intact.
     */
    public void trackGeneralEsimcompatibleSwitchtoesimClicked(GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // action_title and eventName carry the same text, and eventAction reorders it as
            // "click <control>". All click methods follow this pattern, so renaming a control
            // means changing all three strings together.
            data.put("action_title", "switchtoesim clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "switchtoesim clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click switchtoesim");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM email input page. state_title here is the bare page
     * name, while pageID carries the full "mybaseapp/general/..." path.
     */
    public void trackGeneralEsimemailinput() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimemailinput");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the continue click on the eSIM email input page, sent as "success" or
     * "failed".
     */
    public enum GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for that continue click. It has the same seven-field shape as the
     * other click methods, and only eventStatus depends on the argument.
     */
    public void trackGeneralEsimemailinputEsimemailinputContinueClicked(GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            // The control name "esimemailinput_continue" appears in action_title, eventName and
            // eventAction. All three must match for the click to read consistently.
            data.put("action_title", "esimemailinput_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "esimemailinput_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click esimemailinput_continue");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM incompatible page. Like the email input page, it uses
     * the bare page name as state_title and the full path as pageID.
     */
    public void trackGeneralEsimincompatible() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimincompatible");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the order-a-physical-SIM link, sent as "success" or "failed".
     */
    public enum GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the order-a-physical-SIM link. A failure reading applicationID
     * drops that key only, and the event fields are all literals apart from the status.
     */
    public void trackGeneralEsimincompatibleOrderaphysicalsimLinkClicked(GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "orderaphysicalsim_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "orderaphysicalsim_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click orderaphysicalsim_link");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Outcome values for the eSIM FAQ link, sent as "success" or "failed".
     */
    public enum GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the eSIM FAQ link click, using the same field set and category
     * "general" as the other clicks on these pages.
     */
    public void trackGeneralEsimincompatibleReadtheesimfaqLinkClicked(GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "readtheesimfaq_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "readtheesimfaq_link clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click readtheesimfaq_link");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM ready-to-activate page. It has the same shared fields
     * as the other state pages, in the same order.
     */
    public void trackGeneralEsimreadytoactivate() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimreadytoactivate");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Outcome values for the continue click on the ready-to-activate page, sent as "success" or
     * "failed".
     */
    public enum GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS ("success"),
        FAILED ("failed");

        private final String value;

        GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one "action" event for the continue click on the ready-to-activate page. The control
     * name "esimreadytoactivate_continue" is repeated in the three title and name fields.
     */
    public void trackGeneralEsimreadytoactivateEsimreadytoactivateContinueClicked(GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus ) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "esimreadytoactivate_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventName", "esimreadytoactivate_continue clicked");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click esimreadytoactivate_continue");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
    //Send action tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Sends one "state" event for the eSIM error page. Nothing here reports a cause; it records
     * only that the page was shown, with the same user and page fields as the other state events.
     */
    public void trackGeneralEsimsomethingwentwrong() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.page.pageInfo.pageName", "esimsomethingwentwrong");
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) { }
        
        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) { }
        
    //Send state tracking using your tracking lib
    sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);

    }

    /**
     * Each method builds one ordered map of string keys to string values and hands it to the tracker
     * named "adobe_experience_platform_1", tagged "action" for clicks or "state" for screens. Key
     * names and literal values are sent exactly as written here.
     */

	/**
	 * Records the retry click on the eSIM error screen. A null eventStatus drops only the
	 * eventStatus key; the other keys are still sent.
	 */
	public void trackGeneralEsimsomethingwentwrongEsimerrorTryagainClicked(GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus eventStatus) {

        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order they are
        // put. If a key were put twice, it would keep its first position but take the later value.
        Map<String, String> params = new LinkedHashMap<>();

        // Each put has its own try so that a failure building one value omits only that key and
        // never stops the event. With a literal value nothing here can throw; the guard matters
        // for lines that call getters.
        try {
            params.put("action_title", "esimerror_tryagain clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "esimerror_tryagain clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click esimerror_tryagain");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            // eventStatus.getValue() throws NullPointerException when eventStatus is null. The
            // catch then leaves eventStatus out of the map.
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            // If the environment returns null for the application id, getValue() throws and
            // applicationID is omitted rather than sent as null.
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        // This call is not guarded. Any exception from getTracker or track propagates to the
        // caller, unlike the puts above.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Screen view for the countdown page. Application id and brand are fixed literals here, not
	 * read from the environment as in most other methods.
	 */
	public void trackGeneralFddCountdown() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            // The technical id and product names are plain strings with no getValue() call. A null
            // result is therefore stored as a null value under the key, not omitted; LinkedHashMap
            // allows null values.
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        // Sent as a "state" hit, which is why the map starts with state_title rather than
        // action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Records the notify-me click on the countdown page. The action title and both event strings
	 * are fixed, and only eventStatus varies per call.
	 */
	public void trackGeneralFddCountdownClickNotifyMe(GeneralFddCountdownClickNotifyMeEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybase/general/fddcountdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddNotifymenext_countdown clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddNotifymenext_countdown");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Screen view for the notification page. It carries the same user profile keys as the other
	 * screen views, each read from the environment and dropped if its getter yields null.
	 */
	public void trackGeneralFddNotificationPage() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Records the remind-me-later click on the notification page. Only eventStatus varies; a null
	 * status drops that one key.
	 */
	public void trackGeneralFddNotificationPageClickRemindLater(GeneralFddNotificationPageClickRemindLaterEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotificationremindmelater clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotificationremindmelater");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Records the yes click on the notification page. Its keys match the remind-later click except
	 * for the event name and action strings.
	 */
	public void trackGeneralFddNotificationPageClickYes(GeneralFddNotificationPageClickYesEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddnotificationpage");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotificationyesplease clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotificationyesplease");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Screen view for the "today all your data" page. The pageName literal is sent exactly as
	 * written and is not derived from the page id.
	 */
	public void trackGeneralFddTodayAllYourData() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "fddtodayallyourdat");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", "base");
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Records the notify-me-next-time click on the "today all your data" page.
	 */
	public void trackGeneralFddTodayAllYourDataClickNotify(GeneralFddTodayAllYourDataClickNotifyEventStatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "mybaseapp/general/fddtodayallyourdata");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "fddnotifymenexttime_todayfree clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click fddnotifymenexttime_todayfree");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Screen view for the get-ready eSIM page. Brand comes from the environment, so a null brand
	 * drops the key instead of falling back to a literal.
	 */
	public void trackGeneralGetreadyesim() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "mybaseapp/general/getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "getreadyesim");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            // getDigitaldataBrand() returning null makes getValue() throw, and the brand key is
            // then left out of this hit.
            params.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignore) {
        }

        try {
            // The key spelling is sent as written. A consumer matching keys by exact string would
            // treat it as a separate key from the one in the other screen views.
            params.put("digitalData.pageinstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Continue click on the get-ready eSIM page. It carries click event fields but is sent with
	 * the "state" tag and a state_title key.
	 */
	public void trackGeneralGetreadyesimEsimGetreadycontinueClicked(GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus eventStatus) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "esim_getreadycontinue clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventName", "esim_getreadycontinue clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click esim_getreadycontinue");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Line-selection click. The caller's eventName goes into the itemName attribute. A null
	 * eventName is stored as a null value, while a null eventStatus drops its key.
	 */
	public void trackGeneralManagelineAction(GeneralManagelineActionDigitaldataEventEventinfoEventstatus eventStatus, String eventName) {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("action_title", "selectline clicked");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.attributes.itemName", eventName);
        } catch (Exception ignore) {
        }
        try {
            // The status is put under the event attributes path here, not under eventInfo as in
            // the other click methods.
            params.put("digitalData.event.attributes.eventStatus", eventStatus.getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventAction", "click selectline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            // Key names are sent as written, including their letter case.
            params.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            // The eventName attribute always carries this fixed label, whatever the caller passes
            // as eventName.
            params.put("digitalData.event.attributes.eventName", "selectline clicked");
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", params);
    }

	/**
	 * Screen view for the manage-line page. Brand and application id come from the environment,
	 * and state_title is the short page name rather than the full page path.
	 */
	public void trackGeneralManagelineState() {

        Map<String, String> params = new LinkedHashMap<>();

        try {
            params.put("state_title", "manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.page.pageInfo.pageName", "manageline");
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception ignore) {
        }
        try {
            params.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception ignore) {
        }

        try {
            params.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception ignore) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", params);
    }

	/**
	 * Each click event has its own status enum, so a status built for one event cannot be passed
	 * to another method. The enums are otherwise identical.
	 */
	public enum GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus {
        /**
         * The lowercase string, not the constant name, is what reaches the tracker. SUCCESS is
         * sent as "success" and FAILED as "failed".
         */
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string stored at construction; it is never null because every constant
         * passes a literal.
         */
        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the countdown notify-me click; it sends "success" or "failed".
	 */
	public enum GeneralFddCountdownClickNotifyMeEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddCountdownClickNotifyMeEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the remind-later click on the notification page.
	 */
	public enum GeneralFddNotificationPageClickRemindLaterEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddNotificationPageClickRemindLaterEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the yes click on the notification page.
	 */
	public enum GeneralFddNotificationPageClickYesEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddNotificationPageClickYesEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the notify click on the "today all your data" page.
	 */
	public enum GeneralFddTodayAllYourDataClickNotifyEventStatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralFddTodayAllYourDataClickNotifyEventStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the get-ready continue click. It is sent under eventInfo even though that method
	 * uses the "state" tag.
	 */
	public enum GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

	/**
	 * Status for the line-selection click. Its value is sent under the event attributes path, not
	 * under eventInfo.
	 */
	public enum GeneralManagelineActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"), FAILED("failed");

        private final String value;

        GeneralManagelineActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Builds a flat map of string fields for each analytics event and passes it to the tracker
     * registered as "adobe_experience_platform_1". Action methods send type "action" with event info.
     * State methods send type "state" with page and user profile fields read from sEnvironment. Keys
     * and literal values are sent verbatim, so editing one changes the recorded field or value.
     */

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

    /**
     * Item names for the more-menu click, sent as digitalData.event.attributes.itemName.
     */
    public enum GeneralMoreActionDigitaldataEventAttributesItemname {
        SIM_CARDS("sim cards"),
        PAY_SOMEONE_ELSES_INVOICE("pay someone elses invoice"),
        TOP_UP_FOR_SOMEONE_ELSE("top up for someone else"),
        USAGE_NOTIFICATIONS("usage notifications"),
        BLOCK_A_SERVICE("block a service"),
        LEGAL_INFORMATION("legal information"),
        LOG_OUT("log out"),
        MANAGE_OTHER_NUMBERS("manage other numbers"),
        PERSONAL_INFORMATION("personal information"),
        VOICEMAIL("voicemail"),
        PRIVACY_SETTINGS("privacy settings"),
        ORDER_OR_ACTIVATE_A_NEW_CARD("order or activate a new card");

        private final String value;

        GeneralMoreActionDigitaldataEventAttributesItemname(String value) {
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
     * The first three values are the identifiers lower-cased with no separator ("barallservices").
     * Only BAR_SAVECHANGES keeps its underscore ("bar_savechanges"), so the mapping is not uniform
     * across constants.
     */
    public enum GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges"),
        ;

        private final String value;

        GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/outofbundlelimitandblock");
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

    /**
     * Builds one flat key/value map per screen view or user action and hands it to a named tracker
     * from the environment. Each public track method owns a fresh map and sends it once.
     */

    //
    // General
    //
    public enum GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The enum constant names only serve Java callers; the string passed to the constructor is
     * what ends up in the map. Renaming a constant changes nothing sent, but editing a string
     * changes the reported item name.
     */
    public enum GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname {
        BARALLSERVICES("barallservices"),
        BARPAYBYMOBILE("barpaybymobile"),
        CATEGORY("category"),
        BAR_SAVECHANGES("bar_savechanges");

        private final String value;

        GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same success/failed pair as the other status enums. Each tracked event gets its own type, so
     * callers cannot pass one event's status to another event's method.
     */
    public enum GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GeneralSimcardActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralSimcardActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These values contain spaces ("sim card number"), unlike the snake-case or run-together
     * values elsewhere. Callers matching on the sent text must use the exact string.
     */
    public enum GeneralSimcardActionDigitaldataEventAttributesItemname {
        SIM_CARD_NUMBER("sim card number"),
        PUK_CODE("puk code");

        private final String value;

        GeneralSimcardActionDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Action event for saving the bar settings. The status and item name come from the caller, and
     * the application ID comes from the environment.
     */
    public void trackGeneralOutofbundlelimitandblockdetailBarbacSavechanges(GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus eventstatus, GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname itemname) {
        // LinkedHashMap keeps keys in insertion order, so the tracker receives them in the order
        // the puts run below.
        Map<String, String> map = new LinkedHashMap<String, String>();

        // Each put has its own try so that one failing value drops only its own key. For example,
        // a null eventstatus throws at getValue(), eventStatus is left out, and the remaining keys
        // are still sent.
        try {
            map.put("action_title", "click barbc_savechanges");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "barbc_savechanges clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click barbc_savechanges");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.attributes.itemName", itemname.getValue());
        } catch (Exception exception) {
        }
        // If the environment returns a null application ID holder, getValue() throws and the key
        // is omitted rather than sent empty.
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        // Not guarded, unlike the puts. A failing tracker lookup or track call propagates to the
        // caller. The map is always sent, even if every guarded put failed and it holds only the
        // literal keys.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event without an item name; otherwise the same key set and order as the save-changes
     * event.
     */
    public void trackGeneralOutofbundlelimitbcClick(GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "outofbundlelimitbc clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "outofbundlelimitbc clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click outofbundlelimitbc");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * State (screen view) event. It carries page keys plus the user profile fields read from the
     * environment, and is sent with "state" instead of "action".
     */
    public void trackGeneralOutofbundleservices() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "mybaseapp/general/outofbundleservices");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/outofbundleservices");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        // This getter's result is stored as is, with no getValue() call. A null return therefore
        // still creates the key with a null value, while a failing getter omits the key.
        // LinkedHashMap accepts null values.
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        // Stored directly like the technical ID, so a null product list becomes a null value under
        // this key.
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "outofbundlelimit");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // The first argument selects the event kind. The state methods pass "state" and the click
        // methods pass "action".
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * State event for the pay-by-mobile screen. The brand is a string literal here rather than an
     * environment read, so it does not change with the environment.
     */
    public void trackGeneralPaybymobile() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "mybaseapp/general/paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "paybymobile");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", "base");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the "more transactions" click. The status comes from the caller and the
     * application ID from the environment.
     */
    public void trackGeneralPaybymobileMoretransactionsAction(GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "moretransactions click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "moretransactions clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click moretransactions");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event for the stop-subscription click.
     */
    public void trackGeneralPaybymobileStopSubscriptionAction(GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "stop_subscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "stopsubscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click stopsubscription");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Builds the same event-info keys as the click actions but sends the map with "state", and
     * uses state_title as its title key.
     */
    public void trackGeneralPaybymobileStopSubscriptionConfirmationAction(GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "stop_subscription_confirmation clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "confirm_stopsubscription clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click confirm_stopsubscription");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the contact click. The application ID key in this method is written in
     * lower case, so it arrives under a different key than in the methods that use
     * "digitalData.applicationID".
     */
    public void trackGeneralPersonalinfoContactAction(GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "contact");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "contact clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "activate contact_us");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Action event for the edit click on the personal info screen. The same lower-case application
     * ID key as the contact action is used.
     */
    public void trackGeneralPersonalinfoEditAction(GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "edit");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "edit clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "activate edit_email");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * State event for the personal info screen. It has the same key set and order as the other
     * environment-driven state events.
     */
    public void trackGeneralPersonalinfoState() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        // Null from this getter yields a key with a null value rather than a missing key, because
        // no getValue() call can throw here.
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "personalinfo");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * State event for the SIM card screen. The key order matches trackGeneralPersonalinfoState, so
     * only the title, page ID and page name differ.
     */
    public void trackGeneralSimcard() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("state_title", "simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.page.pageInfo.pageName", "simcard");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", map);
    }

    /**
     * Action event for the copy button on the SIM card screen. The item name tells which value was
     * copied, and the parameter order is item name first, then status, unlike the bar save-changes
     * method.
     */
    public void trackGeneralSimcardAction(GeneralSimcardActionDigitaldataEventAttributesItemname itemname, GeneralSimcardActionDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> map = new LinkedHashMap<String, String>();

        try {
            map.put("action_title", "copy_button");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventName", "copy_button clicked");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventAction", "click copy_button");
        } catch (Exception exception) {
        }
        // This event reports "button" as its event type, while the other actions in this class
        // report "click".
        try {
            map.put("digitalData.event.eventInfo.eventType", "button");
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }
        // A null itemname throws at getValue() and leaves this key out. The status and application
        // ID are still sent.
        try {
            map.put("digitaldata.event.attributes.itemName", itemname.getValue());
        } catch (Exception exception) {
        }
        try {
            map.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", map);
    }

    /**
     * Builds one key/value map per screen view or button click on the SIM card and SMS verification
     * flows and sends it with a single track call. Nothing is kept between calls; every value is read
     * again each time.
     */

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

    /**
     * Status pair for one click event. Many enums below hold the same two strings, but each is its
     * own type, so a constant of one cannot be passed where another is expected.
     */
    public enum GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus {
        /**
         * SUCCESS has ordinal 0 and FAILED has ordinal 1. Reordering or inserting constants
         * changes ordinal(), compareTo() and the order of values(). It never changes the reported
         * string, which comes only from the value field.
         */
        SUCCESS("success"),
        FAILED("failed");

        /**
         * Set once in the constructor and never reassigned. Enum constants are created during
         * class initialization, so every thread sees the same value without extra locking.
         */
        private final String value;

        /**
         * Enum constructors are implicitly private, so only the constants above call this one.
         * Each of them passes a non-empty string literal, so value is never null or empty.
         */
        GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        /**
         * Always returns the same string for a given constant. There is no lookup from the string
         * back to the constant. Enum.valueOf expects the constant name, so valueOf("success")
         * throws IllegalArgumentException while valueOf("SUCCESS") returns SUCCESS.
         */
        public String getValue() {
            return value;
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

    /**
     * Builds one analytics payload per screen or click and hands it to a tracker from the environment.
     * State methods send page and user profile fields with the type "state", and action methods send
     * event fields with the type "action". Every payload goes to the tracker named
     * "adobe_experience_platform_1".
     */

    // region general.update_email

    public enum GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus {
        /**
         * The strings passed to the constructors are what gets sent, not the constant names.
         * Renaming a constant leaves the payload unchanged, but changing a string changes the
         * reported value.
         */
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Despite the Eventstatus suffix, this enum holds three values rather than the success and
     * failed pair used elsewhere. Code that handles only those two strings does not cover it.
     */
    public enum GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus {
        /**
         * These strings mix upper and lower case and keep the underscore, unlike the all-lowercase
         * status strings elsewhere. An exact, case-sensitive comparison matches "Required_PID",
         * not "required_pid" or "REQUIRED_PID".
         */
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu");

        private final String value;

        GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public void trackGeneralUpdateEmailAction(GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<>();

        // Each put sits in its own try block, so a failing value drops only that one key and the
        // rest of the map is still built and sent. A null enum argument, or a null from an
        // environment getter whose getValue() is then called, fails this way.
        try {
            data.put("action_title", "save_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "save_email clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click save email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // This method puts the application ID under the lower-case key
            // "digitaldata.applicationid". Map keys are compared exactly, so this is a different
            // field from "digitalData.applicationID" used by the state methods.
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // A null itemName is not caught here. LinkedHashMap accepts null values, so the key is
            // sent with a null value rather than left out.
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
            // do nothing
        }

        // This call is outside any try block. An exception from getTracker or track reaches the
        // caller, unlike failures while filling the map.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Sends the update_email screen as a "state" event together with the current user profile
     * fields. The eventstatus value is one of the three strings in its enum and is put near the
     * end of the payload, after the environment fields.
     */
    public void trackGeneralUpdateEmailState(GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus eventstatus, String itemName) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // The technical ID is put as returned, without getValue(). A null from the environment
            // still adds the key with a null value, while an enum-backed field below is left out
            // when its getter returns null.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // Product names are put as returned, like the technical ID above, so a null here adds
            // the key instead of skipping it.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "update_email");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // endregion

    // region general.usagealert

    public void trackGeneralUsagealert() {
        // Screen event with no arguments. Every value is a constant or read from the environment,
        // so a failing getter only leaves its own key out.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "usagealert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Sends the usagealertset screen as a "state" event. The chosen enum value is added last,
     * after the shared profile fields, so a null itemname drops only that key.
     */
    public void trackGeneralUsagealertDetail(GeneralUsagealertDetailDigitaldataEventAttributesItemname itemname) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "usagealertset");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // This key is all lower case. It is therefore a different field from
            // "digitalData.event.attributes.itemName", which the update_email methods send.
            data.put("digitaldata.event.attributes.itemname", itemname.getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Item names for the usage alert detail event. The same four strings appear in
     * GeneralUsagealertSaveDigitaldataEventAttributesItemname, but the two are separate types. A
     * constant from one cannot stand in for the other, and editing a string here leaves the other
     * enum unchanged.
     */
    public enum GeneralUsagealertDetailDigitaldataEventAttributesItemname {
        /**
         * These values contain spaces, so getValue() returns "for bundle" where name() would
         * return "FOR_BUNDLE".
         */
        FOR_BUNDLE("for bundle"),
        WITHIN_BUNDLE("within bundle"),
        OUTSIDE_BUNDLE("outside bundle"),

        /**
         * OPTIONS is the fourth constant, at ordinal 3. The blank line before it has no effect on
         * order or value.
         */
        OPTIONS("options");

        private final String value;

        GeneralUsagealertDetailDigitaldataEventAttributesItemname(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Records saving a usage alert as an "action" event. itemData is put as given, so a null is
     * sent as a null value, while a null eventstatus or itemName leaves its key out.
     */
    public void trackGeneralUsagealertSave(GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus eventstatus, GeneralUsagealertSaveDigitaldataEventAttributesItemname itemName, String itemData) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "alert saved");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "alert saved");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "save alert");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitaldata.applicationid", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            // itemName and itemData are sent under keys without the "digitalData." prefix.
            // Receivers matching on the prefixed form will not see them.
            data.put("event.attributes.itemName", itemName.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("event.attributes.itemData", itemData);
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * The success and failed strings match those of the other status enums in this file. Each
     * action method still takes its own type, so values are not interchangeable between methods.
     */
    public enum GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Counterpart of GeneralUsagealertDetailDigitaldataEventAttributesItemname, with the same four
     * strings in the same order. Their ordinals therefore match too, from FOR_BUNDLE at 0 to
     * OPTIONS at 3. Converting between the two by ordinal or by name holds only while both lists
     * stay in step.
     */
    public enum GeneralUsagealertSaveDigitaldataEventAttributesItemname {

        FOR_BUNDLE("for bundle"),
        WITHIN_BUNDLE("within bundle"),
        OUTSIDE_BUNDLE("outside bundle"),

        OPTIONS("options");

        private final String value;

        GeneralUsagealertSaveDigitaldataEventAttributesItemname(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // endregion

    // region general.voicemail

    public void trackGeneralVoicemail(GeneralVoicemailDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "click voicemail");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "voicemail clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click voicemail");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // The application ID here is the fixed string "mybaseapp v2", not the environment
            // value the other methods read. It does not follow changes to the environment.
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralVoicemailDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralVoicemailDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The parameter is named status but fills the same eventStatus key as the other click events.
     */
    public void trackGeneralVoicemailSaveChanges(GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus status) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "voicemail_save_changes");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "voicemail_save_changes clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click voicemail_save_changes");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", status.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            // Uses the same fixed application ID as trackGeneralVoicemail.
            data.put("digitalData.applicationID", "mybaseapp v2");
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);

    }

    /**
     * Holds the same "success" and "failed" pair as the Eventstatus enums. Its name ends in Status
     * instead, so a search for Eventstatus does not find it.
     */
    public enum GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends the voicemailsettings screen as a "state" event. It carries the same
     * environment-backed profile fields as the other screen methods.
     */
    public void trackGeneralVoicemailsettings() {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "mybaseapp/general/voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("difitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "voicemailsettings");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    // endregion

    // region general.writedownpincode

    public void trackGeneralWritedownpincode() {
        // state_title is the bare "writedownpincode", while pageID carries the full
        // "mybaseapp/general/" path. Other screens in this file use the path in both.
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("state_title", "writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "writedownpincode");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Records the copy_newpin click. Only event fields and the application ID are sent, with no
     * user profile fields.
     */
    public void trackGeneralWritedownpincodeCopyNewpinClicked(GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "copy_newpin clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "copy_newpin clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click copy_newpin");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Records the writedownnewpin continue click. It sends the same set of keys as the copy_newpin
     * click, with its own names.
     */
    public void trackGeneralWritedownpincodeWritedownnewpinContinueClicked(GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();

        try {
            data.put("action_title", "writedownnewpin_continue clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "writedownnewpin_continue clicked");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click writedownnewpin_continue");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
            // do nothing
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // do nothing
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public enum GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    // endregion


    /**
     * Builds and sends the "state" payload for the youresimisready page. Each field is put in its
     * own try, so one failing lookup omits only that key and never stops the send. If every lookup
     * succeeds, the map holds 14 keys. If, say, the login-scope getter returns null, the payload
     * goes out with 13.
     */
    public void trackGeneralYouresimisready() {
        // LinkedHashMap keeps insertion order, so the keys reach the tracker in the order they are
        // put below. Each key is put once per method, so no put overwrites an earlier one.
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        // A null from the getter makes getValue() throw. The catch then drops only this key, and
        // the payload still goes out without it. Every environment lookup below follows the same
        // rule.
        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        // This value is stored as returned, with no getValue() call. A null here is kept as a null
        // entry rather than dropped, because LinkedHashMap accepts null values. The same holds for
        // productNames.
        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageinfo.pageName", "youresimisready");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // This call is outside any try, so it is the one step whose failure reaches the caller. If
        // sEnvironment is null, every guarded put above has already been skipped silently, and the
        // exception surfaces here. Nothing is sent in that case.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Sends the "action" payload for the copy-PIN click. The only value read from the environment
     * here is the application id. The user and page fields appear only in the state payloads. A
     * null eventstatus makes getValue() throw inside its try, so eventStatus is omitted and the
     * other 6 keys are still sent.
     */
    public void trackGeneralYouresimisreadyEsimCopypinClicked(GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_copypin clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_copypin clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esim_copypin");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        // Action payloads go out under the event type "action" and state payloads under "state".
        // Both use the same tracker key.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    /**
     * Each click event has its own status enum with the same two values. Because they are separate
     * types, a constant from one cannot be passed to another event's method even though the
     * strings match. getValue() gives the lowercase string that is sent as eventStatus.
     */
    public enum GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the copy-PIN event. Only the action title, event name and event action
     * differ.
     */
    public void trackGeneralYouresimisreadyEsimCopypukClicked(GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_copypuk clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_copypuk clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esimm_copypuk");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the other eSIM click events, with its own strings.
     */
    public void trackGeneralYouresimisreadyEsimViewesimdetailClicked(GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esim_viewesimdetail clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esim_viewesimdetail clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esim_viewesimdetail");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key layout as the other eSIM click events, with its own strings.
     */
    public void trackGeneralYouresimisreadyEsimreadyDoneClicked(GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "esimready_done clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "esimready_done clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click esimready_done");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 14-key state layout as trackGeneralYouresimisready. Only the page strings differ.
     */
    public void trackGeneralYourinbox() {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/general/yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/general/yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "yourinbox");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Same 7-key action layout. None of its values depend on the message being viewed.
     */
    public void trackGeneralYourinboxBackarrowClick(GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_backarrow clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_backarrow clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_backarrow");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * itemName and itemId are put exactly as passed. Null arguments are stored as null entries
     * rather than omitted, because put does not throw on null. With the two item fields, the
     * payload holds 9 keys when every value is present.
     */
    public void trackGeneralYourinboxDeletemessageClick(GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus eventstatus, String itemName, String itemId) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_deletemessage clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_deletemessage clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_deletemessage");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        // The item fields come after primaryCategory here. In trackGeneralYourinboxMessageClick
        // they come before it, so the two payloads list keys in a different order.
        try {
            trackData.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemID", itemId);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Carries the same item fields as the delete event, put before primaryCategory. A null
     * eventstatus drops only eventStatus, leaving 8 keys.
     */
    public void trackGeneralYourinboxMessageClick(GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus eventstatus, String itemName, String itemId) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "im_message clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "im_message clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click im_message");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemName", itemName);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.attributes.itemId", itemId);
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    public enum GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * State payload for the activate-sim terms page. It has the same 14 keys as the other state
     * pages plus the intent, which is put last, for 15 in all. A null intent makes getValue()
     * throw in its try, so only the intent key is lost.
     */
    public void trackMoActivatesimterms(MoActivatesimtermsIntent moActivatesimtermsIntent) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/mo/activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "activatesimterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // The intent is the only page-level value supplied by the caller. Every other state field
        // is fixed or read from the environment.
        try {
            trackData.put("digitalData.page.attributes.intent", moActivatesimtermsIntent.getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Channel value for a page. Every enum whose name ends in Intent holds these same two strings
     * in the same order, and so does MoCompanyinfoDigitaldataPageAttributesIntent. A change to one
     * of these strings must be repeated in each enum that is meant to report the same value.
     */
    public enum MoActivatesimtermsIntent {
        /**
         * The value uses hyphens where the constant uses underscores, so MYBASEAPP_MO_GREY_CHANNEL
         * maps to "mybaseapp-mo-grey-channel".
         */
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoActivatesimtermsIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 7-key action layout as the general click events, but filed under the "mo" primary
     * category instead of "general".
     */
    public void trackMoActivatesimtermsConfirmtermsclicked(MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("action_title", "confirmterms clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventName", "confirmterms clicked");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventAction", "click confirmterms");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackData);
    }

    /**
     * getValue() gives the lowercase string sent as eventStatus, either "success" or "failed".
     */
    public enum MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same 15-key layout as trackMoActivatesimterms. Only the page ID, title and name differ, and
     * the intent again comes last.
     */
    public void trackMoActivateyoursim123(MoActivateyoursim123Intent moActivateyoursim123Intent) {
        Map<String, String> trackData = new LinkedHashMap<>();

        try {
            trackData.put("state_title", "mybaseapp/mo/activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.page.pageInfo.pageName", "activateyoursim123");
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }

        try {
            trackData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }

        // A null intent here drops only this key, leaving the other 14 in place.
        try {
            trackData.put("digitalData.page.attributes.intent", moActivateyoursim123Intent.getValue());
        } catch (Exception exception) {
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackData);
    }

    /**
     * Mirrors MoActivatesimtermsIntent value for value. Changing a string in one does not change
     * it in the other.
     */
    public enum MoActivateyoursim123Intent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoActivateyoursim123Intent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Enums for tracked event values and methods that build analytics maps
     * and send them to the tracker.
     */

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

    /**
     * Item name reported with the next-click event. The three strings are lowercase and written as
     * one word, so OLDSIMCARD gives "oldsimcard".
     */
    public enum MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname {
        OLDSIMCARD("oldsimcard"),
        OLDRESIDENTIAL("oldresidential"),
        OLDBUSINESS("oldbusiness");

        private final String value;

        MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname(final String value) {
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

    // Builds the tracking payloads for the MO (mybaseapp) flow screens and events and sends them
    // through the analytics environment's tracker.

    /**
     * The value strings below are what the tracker receives as eventStatus. Renaming a constant is
     * harmless, but changing its string changes the reported data.
     */
    public enum MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same success and failed strings as the other eventStatus enums. Each event keeps its own
     * type so a status for one event cannot be passed to another.
     */
    public enum MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the select-plan click. The strings match the other status enums.
     */
    public enum MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the order-a-prepaid-card click.
     */
    public enum MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values sent as digitalData.page.attributes.intent. The same two strings appear in
     * MoCompleteyouridcheckIntent and MoCongratsIntent, so a change here must be matched there to
     * keep the reports consistent.
     */
    public enum MoCompanyinfoDigitaldataPageAttributesIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompanyinfoDigitaldataPageAttributesIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the company-info continue click.
     */
    public enum MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Intent values for the ID-check screen. The strings match
     * MoCompanyinfoDigitaldataPageAttributesIntent.
     */
    public enum MoCompleteyouridcheckIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompleteyouridcheckIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Intent values for the congrats screen. The strings match the other two intent enums.
     */
    public enum MoCongratsIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCongratsIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * eventStatus values for the discover-mybase click.
     */
    public enum MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Screen view for choosestartingamount. The map is a LinkedHashMap, so keys reach the tracker
     * in the order they are put here.
     */
    public void trackMoChooseStartingAmount() {
        Map<String, String> contextData = new LinkedHashMap<>();
        // Each put has its own try so that one failing value drops only its own key, and the
        // payload is still sent with the rest.
        try {contextData.put("state_title", "mybaseapp/mo/choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        // If the environment getter returns null, getValue() throws a NullPointerException. The
        // catch skips this key instead of aborting the whole screen event.
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        // Unlike the enum-backed fields, this getter's result is stored as is. LinkedHashMap
        // accepts null, so a null here becomes a key with a null value rather than a missing key.
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "choosestartingamount");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // The intent is fixed to the same string as MYBASEAPP_MO_ESALES. The companyinfo,
        // completeyouridcheck and congrats screens take it as an argument instead.
        try {contextData.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");} catch (Exception e) {}

        // This call is outside any try, so an exception from getTracker or track reaches the
        // caller. The first argument matches the title key: "state" goes with state_title,
        // "action" with action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click event with a caller-supplied item name. A null status enum drops the eventStatus key,
     * and a null item name is stored as a null value.
     */
    public void trackMoChooseStartingAmountContinue(MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "MO_confirmamount clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "MO_confirmamount clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click MO_confirmamount");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        // The status comes from the argument, not the environment. Passing null skips only this
        // key.
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        // The item name is passed through untouched. An empty string is sent as an empty value,
        // not dropped.
        try {contextData.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}

        // Sent as "action" because the payload carries action_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * Click event with no item name. It carries only the event fields and applicationID, with none
     * of the user profile fields that screen views send.
     */
    public void trackMoChooseStartingAmountLater(MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "MO_TU later clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "MO_TU later clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click MO_TU later");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * Screen view for mo_chooseplan. It carries the same key set and order as
     * trackMoChooseStartingAmount, only the page strings differ.
     */
    public void trackMoChooseplan() {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "mo_chooseplan");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // Fixed to the esales intent string, as on the choose-starting-amount screen.
        try {contextData.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click event for ordering a prepaid card. It has the same shape as the other status-only
     * click methods.
     */
    public void trackMoChooseplanOrderaprepaidcardClick(MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "mo_orderaprepaidcard clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "mo_orderaprepaidcard clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click mo_orderaprepaidcard");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * This click is recorded under state_title and tracked as "state", not "action". Changing one
     * without the other would break the title/type pairing used throughout this class.
     */
    public void trackMoChooseplanSelectplanClick(MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus, String digitaldataEventAttributesItemname) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mo_selectplan clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "mo_selectplan clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click mo_selectplan");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.event.attributes.itemName", digitaldataEventAttributesItemname);} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Tracked as "state" to match the state_title key put above.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view whose intent comes from the caller. A null intent omits the intent key instead
     * of sending a default.
     */
    public void trackMoCompanyinfo(MoCompanyinfoDigitaldataPageAttributesIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "companyinfo");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        // Reads the argument, so the grey-channel and esales flows are reported separately on this
        // screen.
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Like the select-plan click, this uses state_title and the "state" track type.
     */
    public void trackMoCompanyinfoContinueClicked(MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "companyinfo_continue clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "companyinfo_continue clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click companyinfo_continue");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Tracked as "state" to match state_title.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view for the ID check. Its payload has no applicationID or technicalID keys, so it is
     * shorter than the other screen views.
     */
    public void trackMoCompleteyouridcheck(MoCompleteyouridcheckIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "completeyouridcheck");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Screen view for congrats with a caller-supplied intent. It has the full key set used by the
     * companyinfo screen.
     */
    public void trackMoCongrats(MoCongratsIntent digitaldataPageAttributesIntent) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("state_title", "mybaseapp/mo/congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.page.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());} catch (Exception e) {}
        try {contextData.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.pageInfo.pageName", "congrats");} catch (Exception e) {}
        try {contextData.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.page.attributes.intent", digitaldataPageAttributesIntent.getValue());} catch (Exception e) {}

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", contextData);
    }

    /**
     * Click on discover-mybase from the congrats screen. Any failing value is dropped per key, as
     * elsewhere.
     */
    public void trackMoCongratsDiscovermybaseclicked(MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> contextData = new LinkedHashMap<>();
        try {contextData.put("action_title", "discovermybase clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventName", "discovermybase clicked");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventAction", "click discovermybase");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventType", "click");} catch (Exception e) {}
        try {contextData.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());} catch (Exception e) {}
        try {contextData.put("digitalData.event.category.primaryCategory", "mo");} catch (Exception e) {}
        try {contextData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());} catch (Exception e) {}

        // Sent as "action" to match the action_title key.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", contextData);
    }

    /**
     * Final, so it cannot be subclassed. Each public method builds one string map and passes it to the
     * tracker returned by sEnvironment.getTracker, using the same tracker key in every method.
     * Changing that key therefore means changing every call site.
     */

    /**
     * The wire value differs from the constant name, using lowercase and hyphens. Only getValue()
     * is sent, so renaming a constant leaves the payload unchanged, while editing the string
     * changes what is tracked.
     */
    public enum MoEditorderdataIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoEditorderdataIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sent as the eventStatus field: SUCCESS yields "success" and FAILED yields "failed". The
     * other Eventstatus enums repeat this pair, one type per click method, so each click method
     * accepts only its own status type.
     */
    public enum MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds the same two values as MoEditorderdataIntent but is a distinct type. A caller
     * therefore cannot pass one screen's intent to another screen's method.
     */
    public enum MoHardmatchIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHardmatchIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two values again, kept as a separate type per screen like MoHardmatchIntent.
     */
    public enum MoHowmayweaddressyouIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHowmayweaddressyouIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /* Track state methods */

    public void trackMoEditorderdata(final MoEditorderdataIntent intent) {
        // LinkedHashMap keeps insertion order, so the tracker receives keys in the order of the
        // puts below, and moving a block changes that order. A full payload here has 15 keys: the
        // 14 shared with the other state methods plus intent. Each field that fails is left out,
        // so fewer keys may be sent.
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            // pageID is the slash path "mybaseapp/mo/" followed by the screen name. For this
            // screen state_title holds the same string.
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            // "mo" is the middle segment of the pageID path "mybaseapp/mo/editorderdata". Every
            // state and click method in this class files its events under this same category.
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            // If the getter returns null, getValue() throws. The catch drops only this key, and
            // the event is still sent with the remaining fields. Every enum-backed environment
            // field below behaves the same way.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Keys are matched by exact text, so the lowercase "loginstate" must stay spelled as
            // it is, beside the camel-case "loginScope" further down.
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // This getter's result is stored as returned, with no getValue() call, so a null here
            // does not throw. LinkedHashMap accepts null values, so the key is still sent, with a
            // null value. The enum-backed fields around it are left out entirely when their getter
            // returns null.
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Stored as returned, like technicalID. A null product list becomes a present key with
            // a null value rather than a missing key.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // The page name is the last segment of pageID: "mybaseapp/mo/editorderdata" gives
            // "editorderdata". Keep the two in step when either one changes.
            data.put("digitalData.page.pageInfo.pageName", "editorderdata");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // A null intent throws here and the exception is caught. The state is then sent
            // without the intent key instead of failing.
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        // This call sits outside any try, so its failures are not swallowed. If sEnvironment is
        // null, every put above that reads it fails quietly and is dropped, and then this line
        // throws NullPointerException to the caller. A non-null environment is therefore a
        // precondition of every track method in this class.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Takes no intent argument, so its payload has at most 14 keys and never contains
     * page.attributes.intent.
     */
    public void trackMoEsimnotsupportedmo() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "esimnotsupportedmo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 15-key layout as trackMoEditorderdata, with the screen segment "hardmatch" in
     * state_title, pageID and pageName.
     */
    public void trackMoHardmatch(final MoHardmatchIntent intent) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "hardmatch");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 15-key layout as trackMoEditorderdata, with the screen segment "howmayweaddressyou" in
     * state_title, pageID and pageName.
     */
    public void trackMoHowmayweaddressyou(final MoHowmayweaddressyouIntent intent) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "howmayweaddressyou");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Takes no intent argument, so at most 14 keys are sent and page.attributes.intent is never
     * present.
     */
    public void trackMoIntentselection() {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mybaseapp/mo/intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.page.pageInfo.pageName", "intentselection");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /* Track click methods */

    public void trackMoEditorderdataSavechangesclicked(final MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        // A click payload carries 7 keys and reads only applicationID from the environment. Unlike
        // the state methods, no user profile, brand or page instance fields are included.
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "savechanges clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "savechanges clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            // eventAction puts the verb first: eventName "savechanges clicked" becomes "click
            // savechanges". Each click method builds its pair from its own element name this way.
            data.put("digitalData.event.eventInfo.eventAction", "click savechanges");
        } catch (Exception e) {
            // continue
        }

        try {
            // Every click method sends the fixed eventType "click", whatever status is passed.
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            // A null eventstatus is caught the same way. The click is still tracked, just without
            // the eventStatus key.
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            // Click events place their category under event.category, whereas the state methods
            // use page.category. The two key paths are distinct entries in the payload.
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The element name "mo_handsetphysicalsim" appears in the first key, eventName and
     * eventAction. A null eventstatus only drops the eventStatus key.
     */
    public void trackMoEsimnotsupportedmoHandsetphysicalsimClicked(final MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "mo_handsetphysicalsim clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_handsetphysicalsim clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_handsetphysicalsim");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The element name "hardmatch_login" appears in the first key, eventName and eventAction. A
     * null eventstatus only drops the eventStatus key.
     */
    public void trackMoHardmatchClickLogin(final MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("state_title", "hardmatch_login clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "hardmatch_login clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click hardmatch_login");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Same 7-key click layout as trackMoEditorderdataSavechangesclicked, with the element name
     * "addressyou_next".
     */
    public void trackMoHowmayweaddressyouNextclicked(final MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "addressyou_next clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "addressyou_next clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click addressyou_next");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same 7-key click layout, with the element name "intent_app". A null eventstatus only drops
     * the eventStatus key.
     */
    public void trackMoIntentselectionIntentappclicked(final MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "intent_app clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "intent_app clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click intent_app");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same 7-key click layout. The element name "intent_order_activation" appears in action_title,
     * eventName and eventAction.
     */
    public void trackMoIntentselectionIntentorderactivation(final MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<String, String>();

        try {
            data.put("action_title", "intent_order_activation clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventName", "intent_order_activation clicked");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventAction", "click intent_order_activation");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
            // continue
        }

        try {
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
            // continue
        }

        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Each track method builds one flat map of string attributes and hands it to a single tracker.
     * State methods send "state" with page and user-profile keys. Action methods send "action" with
     * only event info, the category and the application ID.
     */

    // Enums of attributes

    public enum MoIntroducenumberIntent {
        /**
         * The string, not the constant name, is what gets sent. Renaming a constant leaves the
         * tracked value unchanged, while editing the string changes it. Each screen has its own
         * intent enum, even though they all hold the same two values.
         */
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;
        MoIntroducenumberIntent(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    // Enums of events attributes

    public enum MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus {
        /**
         * SUCCESS and FAILED are sent as "success" and "failed" in eventStatus. Because each event
         * has its own enum type, a status from one event cannot be passed to another method
         * without a compile error.
         */
        SUCCESS("success"),
        FAILED("failed");

        private final String value;
        MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    public enum MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // Track state events

    public void trackMoIntroducenumber(
MoIntroducenumberIntent intent
) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in exactly the
        // order of the puts below. Reordering these blocks changes that order.
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // state_title and pageID hold the same path, and the primaryCategory "mo" matches its
            // middle segment.
            trackAttributes.put("state_title", "mybaseapp/mo/introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        // Each attribute gets its own try, so one failure drops only that key. If an environment
        // getter returns null, the chained getValue() throws NullPointerException, the catch
        // swallows it, and the map lacks "digitalData.applicationID". The remaining keys are still
        // sent.
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            // This getter's result goes into the map as is, without getValue(). A null return is
            // stored as a null value under the key, because LinkedHashMap allows null values. A
            // null from the enum-backed getters instead leaves the key out entirely, so the
            // tracker can receive either shape.
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            // Like technicalID, this is stored directly. A null here becomes a present key with a
            // null value rather than an absent key.
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            // pageName is the last segment of the pageID: "mybaseapp/mo/introducenumber" gives
            // "introducenumber". Keep the two in step when renaming a screen.
            trackAttributes.put("digitalData.page.pageInfo.pageName", "introducenumber");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            // A null intent throws inside this try and is swallowed. The state event is still
            // sent, just without "digitalData.page.attributes.intent". This is always the last key
            // put.
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        // This tracker call sits outside any try, so unlike the attribute steps above it is not
        // guarded. If sEnvironment is null, or getTracker or track throws, the exception reaches
        // the caller. Every track method in this class ends the same way.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    // Track action events

    public void trackMoIntroducenumberNextclicked(
MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        // Action events carry only the event fields, the category and applicationID. None of the
        // user-profile or page keys from the state events are added.
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // action_title and eventName carry the same label, and eventAction moves the verb to
            // the front: "introducenumber_next clicked" becomes "click introducenumber_next".
            trackAttributes.put("action_title", "introducenumber_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "introducenumber_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click introducenumber_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            // A null eventstatus is swallowed here. The action is still tracked, only without
            // eventStatus.
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Action events go to the same tracker key as state events; only the first argument to
        // track differs.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    /**
     * eventStatus comes from the argument, not from the event name, so the value sent is whichever
     * constant the caller passes.
     */
    public void trackMoItsmeIdcheckFailed(
MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "itsme_idcheck failed");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "itsme_idcheck failed");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "failed itsme_idcheck");
        } catch (Exception e) {
        }
        try {
            // This action uses eventType "view-notification" where the click actions use "click".
            // Its eventAction puts "failed" first: "failed itsme_idcheck".
            trackAttributes.put("digitalData.event.eventInfo.eventType", "view-notification");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    // Track state events

    public void trackMoIwantorderoractivateprepaid() {
        // Unlike the other state methods, this one takes no intent, so its map never has
        // "digitalData.page.attributes.intent".
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "iwantorderoractivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        // This state event ends with the pageInstanceID key, since no intent follows it.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public enum MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click iwantactivateprepaid", and eventType is "click".
     */
    public void trackMoIwantorderoractivateprepaidIwantactivateprepaid(
MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "iwantactivateprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "iwantactivateprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click iwantactivateprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click iwantorderprepaid", and eventType is "click".
     */
    public void trackMoIwantorderoractivateprepaidIwantorderprepaid(
MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "iwantorderprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "iwantorderprepaid clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click iwantorderprepaid");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoKeepnumberresponseIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoKeepnumberresponseIntent(final String value) {
            this.value = value;

        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoKeepnumberresponse(
MoKeepnumberresponseIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "keepnumberresponse");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public enum MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This action has the same shape as the other click actions: the label ends in "clicked",
     * eventAction is "click keepnumberresponse_next", and eventType is "click".
     */
    public void trackMoKeepnumberresponseNextclicked(
MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("action_title", "keepnumberresponse_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "keepnumberresponse_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click keepnumberresponse_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoLetsactivateyoursimIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoLetsactivateyoursimIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoLetsactivateyoursim(
MoLetsactivateyoursimIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "letsactivateyoursim");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    public void trackMoLetsactivateyoursimNextclicked(
MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus eventstatus
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            // The label here is "letsactivatesim_next", not the "letsactivateyoursim" used by this
            // screen's state_title and pageName. Anything that matches these events by string must
            // use this form.
            trackAttributes.put("action_title", "letsactivatesim_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventName", "letsactivatesim_next clicked");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventAction", "click letsactivatesim_next");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", trackAttributes);
    }

    public enum MoMissingdataIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoMissingdataIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This method uses the same key set and order as trackMoIntroducenumber. Only the path, the
     * pageName and the intent type differ.
     */
    public void trackMoMissingdata(
MoMissingdataIntent intent
) {
        Map<String, String> trackAttributes = new LinkedHashMap<>();
        try {
            trackAttributes.put("state_title", "mybaseapp/mo/missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginstate", sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.technicalID", sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.customerCategory", sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.planType", sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.pageInfo.pageName", "missingdata");
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.multistepProcess.attributes.customerType", sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.brand", sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.pageInstanceID", sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception e) {
        }
        try {
            trackAttributes.put("digitalData.page.attributes.intent", intent.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", trackAttributes);
    }

    /*
     * Builds analytics state and action payloads and sends them through the
     * environment's tracker. Each value is added on its own so that a missing
     * value does not keep the others from being sent.
     */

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
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidoterms");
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
            variables.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidowait");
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

    /**
     * One method per screen or click. Screen methods send "state" events and click methods send
     * "action" events, both to the tracker registered as "adobe_experience_platform_1". Every value is
     * sent verbatim, so changing a string changes what reporting receives.
     */

    /**
     * Each click method takes its own status type, even though all of them carry the same two
     * values. The compiler therefore rejects a status from one screen's enum passed to another
     * screen's method.
     */
    public enum MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * This lowercase string is what goes out as eventStatus; the constant name itself is never
         * sent.
         */
        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These values are sent as page.attributes.intent on screen events. Each screen method takes
     * its own intent type with the same two strings.
     */
    public enum MoOnfidoaddressinputIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidoaddressinputIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodatainputIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidodatainputIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidofileselectionIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidofileselectionIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidostartIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),;

        private final String value;

        MoOnfidostartIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),;

        private final String value;

        MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This click event ends at primaryCategory. It adds no applicationID, unlike the other click
     * methods in this class.
     */
    public void trackMoOnfidoWelcomebackClickPrepaidcardPost(MoOnfidoWelcomebackClickPrepaidcardPostDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        // LinkedHashMap keeps keys in the order they are put, so the tracker sees them in this
        // order. A new map per call means nothing carries over between events.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put has its own try so that one failing value only drops its own key. A null
        // argument, or an environment getter returning null before getValue, is such a failure.
        // The other keys are still collected and the event is still sent.
        try {
            data.put("action_title", "ordered_online_app clicked");
        } catch (Exception e) {
        }
        try {
            // action_title and eventName carry the same text. eventAction is "click" followed by
            // the name without " clicked", for example "click ordered_online_app".
            data.put("digitalData.event.eventInfo.eventName", "ordered_online_app clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click ordered_online_app");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            // With a null status this put throws and is skipped, so the action event goes out
            // without eventStatus.
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        // This call is outside any try. An exception from the environment, getTracker or track
        // reaches the caller, and the event is not sent.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The layout matches the method above, with applicationID added as the last key.
     */
    public void trackMoOnfidoWelcomebackClickPrepaidcardShop(MoOnfidoWelcomebackClickPrepaidcardShopDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "sim_from_shop clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "sim_from_shop clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click sim_from_shop");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception e) {
        }
        try {
            // If the environment has no application id, this key is left out and the click is
            // still sent.
            data.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * This screen event sends the page identity first, then application and user-profile values
     * from the environment, then pageName, customerType, brand, pageInstanceID and the intent
     * passed in.
     */
    public void trackMoOnfidoaddressinput(MoOnfidoaddressinputIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            // state_title repeats pageID. pageName below is the last path segment, so
            // "mybaseapp/mo/onfidoaddressinput" gives "onfidoaddressinput".
            data.put("state_title", "mybaseapp/mo/onfidoaddressinput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidoaddressinput");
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
            // There is no getValue here, so the getter's result is stored as it is. A null result
            // keeps the key with a null value instead of leaving it out, unlike the enum-backed
            // keys around it.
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
            // As with technicalID, a null result is stored under the key rather than skipped.
            data.put("digitalData.user.customerProductHolding.productNames", sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "onfidoaddressinput");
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
        try {
            // Only this key depends on the argument. With a null intent the page event still goes
            // out, without the intent key.
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        // "state" marks this as a screen view; click methods use "action" on the same tracker.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * This click event has the same seven keys in the same order as the other next-click methods,
     * ending with applicationID.
     */
    public void trackMoOnfidodaddressinputNextclicked(MoOnfidodaddressinputNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidoaddressinput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidoaddressinput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidoaddressinput_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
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
     * The key set and order match trackMoOnfidoaddressinput; only the page path, pageName and
     * intent type differ.
     */
    public void trackMoOnfidodatainput(MoOnfidodatainputIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidodatainput");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidodatainput");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidodatainput");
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
        try {
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other next-click methods; only the three name strings and the status
     * type differ.
     */
    public void trackMoOnfidodatainputNextclicked(MoOnfidodatainputNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidodatainput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidodatainput_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidodatainput_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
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
     * The key set and order match the other screen methods; the path and pageName use
     * "onfidofileselection".
     */
    public void trackMoOnfidofileselection(MoOnfidofileselectionIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidofileselection");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidofileselection");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidofileselection");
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
        try {
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other click methods with applicationID; only the name strings and the
     * status type differ.
     */
    public void trackMoOnfidofileselectionNextclicked(MoOnfidofileselectionNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidofileselection clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidofileselection clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", ("click onfidofileselection"));
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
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
     * The key set and order match the other screen methods; the path and pageName use
     * "onfidostart".
     */
    public void trackMoOnfidostart(MoOnfidostartIntent pageensemble) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/onfidostart");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/onfidostart");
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
            data.put("digitalData.page.pageInfo.pageName", "onfidostart");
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
        try {
            data.put("digitalData.page.attributes.intent", pageensemble.getValue());
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * The layout matches the other next-click methods; the names here use "onfidostart_next".
     */
    public void trackMoOnfidostartNextclicked(MoOnfidostartNextclickedDigitaldataEventEventinfoEventstatus digitaldataEventEventinfoEventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "onfidostart_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "onfidostart_next clicked");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click onfidostart_next");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", digitaldataEventEventinfoEventstatus.getValue());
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
     * Unlike the other screen methods, this one takes no intent. The intent sent is always
     * "mybaseapp-mo-esales", the same string as each MYBASEAPP_MO_ESALES constant.
     */
    public void trackMoOrderanewline() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/mo_orderanewline");
        } catch (Exception e) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_orderanewline");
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
            // pageName keeps the "mo_" prefix that appears in the last path segment, matching the
            // pageID.
            data.put("digitalData.page.pageInfo.pageName", "mo_orderanewline");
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
        try {
            // This string is fixed here, so changing an intent enum's value does not change what
            // this screen sends.
            data.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales");
        } catch (Exception e) {
        }
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Reports analytics events and page states to the configured trackers.
     * Holds the tracking methods for the mo order, prepaid card and activation flows,
     * together with the enums that carry their event status values.
     */

    /**
     * Each event has its own status enum, so a status meant for one event cannot be passed to
     * another event's track method. Only getValue() is sent, so renaming a constant leaves the
     * payload unchanged, while editing its string changes what trackers receive.
     */
    public enum MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * Returns the lowercase string written under digitalData.event.eventInfo.eventStatus; for
         * example, SUCCESS gives "success".
         */
        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Action event for the postpaid plan choice: fixed eventInfo strings, the caller's status, the
     * "mo" category and the application ID. No page or user profile keys are included.
     */
    public void trackMoOrderanewlineMoOrderapostpaidplanClick(MoOrderanewlineMoOrderapostpaidplanClickDigitaldataEventEventinfoEventstatus eventstatus) {
        // LinkedHashMap keeps insertion order, so the tracker receives the keys in the order they
        // are put below.
        Map<String, String> data = new LinkedHashMap<>();
        // Each put is wrapped on its own, so a failure in one key drops only that key and the
        // event is still sent with the rest.
        try {
            data.put("action_title", "mo_orderapostpaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_orderapostpaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            // eventAction is "click " followed by the eventName text without its " clicked"
            // suffix; for example, "mo_orderapostpaidplan clicked" becomes "click
            // mo_orderapostpaidplan".
            data.put("digitalData.event.eventInfo.eventAction", "click mo_orderapostpaidplan");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        // A null eventstatus throws here and is caught, so the event goes out without an
        // eventStatus key rather than failing the call.
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            // If the environment's application ID getter returns null, the chained getValue()
            // throws and this key is left out of the event.
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        // This call is outside any try, so an exception from getTracker or track reaches the
        // caller even though every put above is guarded.
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Same key set and order as the postpaid plan click, with the strings built on
     * "mo_orderaprepaidplan".
     */
    public void trackMoOrderanewlineMoOrderprepaidplanClick(MoOrderanewlineMoOrderprepaidplanClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_orderaprepaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_orderaprepaidplan clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_orderaprepaidplan");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the order-or-activate screen. Unlike the click methods, it carries the page
     * identifiers and every user profile value read from the environment.
     */
    public void trackMoOrderoractivateanewline() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            // state_title and pageID hold the same path, while pageName holds only its last
            // segment; for example, "mybaseapp/mo/mo_orderoractivateanewline" gives
            // "mo_orderoractivateanewline".
            data.put("state_title", "mybaseapp/mo/mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            // This value is put without getValue(), so a null return is stored as a null value
            // under this key. The getValue() fields instead leave their key out entirely when the
            // getter returns null.
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            // As with technicalID, a null return is kept as a null value rather than the key being
            // dropped.
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "mo_orderoractivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        // Screen methods pass "state" with a state_title key, and click methods pass "action" with
        // an action_title key; keep the first argument and the title key paired when adding a
        // method.
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click event with the same key set as the other action methods; eventAction is "click
     * mo_wanttoactivateanewline", following the eventName-minus-" clicked" rule.
     */
    public void trackMoOrderoractivateanewlineWanttoactivateanewlineClick(MoOrderoractivateanewlineWanttoactivateanewlineClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_wanttoactivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_wanttoactivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_wanttoactivateanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    public void trackMoOrderoractivateanewlineWanttoorderanewlineClick(MoOrderoractivateanewlineWanttoorderanewlineClickDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "mo_orderoractivateanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "mo_wanttoorderanewline clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click mo_wanttoorderanewline");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the prepaid card method screen. It uses the same keys in the same order as
     * trackMoOrderoractivateanewline, with path "mybaseapp/mo/prepcardmethod" and pageName
     * "prepcardmethod".
     */
    public void trackMoPrepcardmethod() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "prepcardmethod");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click on ordering a prepaid card from the method screen; eventAction "click
     * order_prepaid_card" follows the same rule as the other click methods.
     */
    public void trackMoPrepcardmethodOrderprepaidcardclicked(MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click order_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click on the prepaid card shop option from the method screen; same action key set, with
     * strings built on "prepaid_card_shop".
     */
    public void trackMoPrepcardmethodPrepaidcardshopclicked(MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "prepaid_card_shop clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "prepaid_card_shop clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click prepaid_card_shop");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * Click on the by-post option from the method screen; same action key set, with strings built
     * on "prepaid_card_viapost".
     */
    public void trackMoPrepcardmethodPrepaidcardviapostclicked(MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "prepaid_card_viapost clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "prepaid_card_viapost clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click prepaid_card_viapost");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * State event for the prepaid card order-or-activate screen. It uses the same key set as the
     * other state methods, with path "mybaseapp/mo/prepcardorderoractivate" and pageName
     * "prepcardorderoractivate".
     */
    public void trackMoPrepcardorderoractivate() {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("state_title", "mybaseapp/mo/prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginstate", this.sEnvironment.getDigitaldataUserProfileLoginstate().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.technicalID", this.sEnvironment.getDigitaldataUserProfileTechnicalid());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.customerCategory", this.sEnvironment.getDigitaldataUserProfileCustomercategory().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.planType", this.sEnvironment.getDigitaldataUserProfilePlantype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.customerProductHolding.productNames", this.sEnvironment.getDigitaldataUserCustomerproductholdingProductnames());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.user.profile.loginScope", this.sEnvironment.getDigitaldataUserProfileLoginscope().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.page.pageInfo.pageName", "prepcardorderoractivate");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.multistepProcess.attributes.customerType", this.sEnvironment.getDigitaldataMultistepprocessAttributesCustomertype().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.brand", this.sEnvironment.getDigitaldataBrand().getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.pageInstanceID", this.sEnvironment.getDigitaldataPageinstanceid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("state", data);
    }

    /**
     * Click on activating a prepaid card from the order-or-activate screen; same action key set,
     * with strings built on "activate_prepaid_card".
     */
    public void trackMoPrepcardorderoractivateActivateprepaidcardclicked(MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "activate_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "activate_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click activate_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /**
     * The strings here match trackMoPrepcardmethodOrderprepaidcardclicked exactly, so the payload
     * alone does not record which screen the click came from; only the status passed in can
     * differ.
     */
    public void trackMoPrepcardorderoractivateOrderprepaidcardclicked(MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus eventstatus) {
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("action_title", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventName", "order_prepaid_card clicked");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventAction", "click order_prepaid_card");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue());
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.event.category.primaryCategory", "mo");
        } catch (Exception exception) {
        }
        try {
            data.put("digitalData.applicationID", this.sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception exception) {
        }
        this.sEnvironment.getTracker("adobe_experience_platform_1").track("action", data);
    }

    /*
     * Analytics enums and tracking methods for the MO screens: payment method selection,
     * SIM activation choice, SIM card number input and SIM type selection.
     */

	
	/**
	 * Wire values for eventStatus. The tracker receives getValue(), so renaming a constant changes
	 * nothing sent, but editing a string changes the reported data.
	 */
	public enum MoSelectPaymentMethodClickAmountDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSelectPaymentMethodClickAmountDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Payment method names sent as event.attributes.itemName, all in lower case.
	 */
	public enum MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname {
		BANCONTACT("bancontact"),
		VISA("visa"),
		MASTERCARD("mastercard");
		
		private final String value;
		
		MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Same success/failed values as the other status enums. Each event keeps its own type so its
	 * track method accepts only its own status.
	 */
	public enum MoSimactivationchoiceHaveanotherbasesimClickDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimactivationchoiceHaveanotherbasesimClickDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Status for the bought-a-SIM click; separate type for the same reason as the enum above.
	 */
	public enum MoSimactivationchoiceHaveboughtabasesimClickDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimactivationchoiceHaveboughtabasesimClickDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Status for the number-transfer click; separate type so it cannot be passed to another
	 * event's method.
	 */
	public enum MoSimactivationchoiceMsisdntransferClickDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimactivationchoiceMsisdntransferClickDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Values sent as page.attributes.intent. The strings use hyphens where the constant names use
	 * underscores.
	 */
	public enum MoSimcardnumberinputIntent {
		MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
		MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");
		
		private final String value;
		
		MoSimcardnumberinputIntent(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Status for the Next click on the SIM card number screen.
	 */
	public enum MoSimcardnumberinputNextclickedDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimcardnumberinputNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Status for the eSIM choice click.
	 */
	public enum MoSimtypeselectionmoMoEsimselectClickedDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimtypeselectionmoMoEsimselectClickedDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Status for the physical SIM choice click.
	 */
	public enum MoSimtypeselectionmoMoPhysicalsimselectClickedDigitaldataEventEventinfoEventstatus {
		SUCCESS("success"),
		FAILED("failed");
		
		private final String value;
		
		MoSimtypeselectionmoMoPhysicalsimselectClickedDigitaldataEventEventinfoEventstatus(final String value) {
			this.value = value;
		}
		
		public String getValue() { return value; }
	}

	
	/**
	 * Sends a "state" hit for the payment method screen. State hits carry the page identity plus
	 * the full user profile from the environment.
	 */
	public void trackMoSelectPaymentMethod() {
		// The field is read once into a local, so every key below comes from the same environment
		// even if the field is replaced during the call.
		final AnalyticsEnvironment e = sEnvironment;
		
		// LinkedHashMap keeps insertion order, so keys reach the tracker in the order they are put
		// here.
		final Map<String, String> data = new LinkedHashMap<>();
		
		// Each put has its own try, so one failing lookup, such as a null environment value or a
		// null enum, drops only that key. The rest of the map is still built and sent.
		try { data.put("state_title", "mybaseapp/mo/selectpaymentmethod"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/selectpaymentmethod"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginstate", e.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ignored) { }
		// This getter's result is put as is, without getValue(), and the same holds for
		// productNames below. A null here still adds the key, with a null value. The enum-backed
		// fields are left out entirely when their getter returns null.
		try { data.put("digitalData.user.profile.technicalID", e.getDigitaldataUserProfileTechnicalid()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.customerCategory", e.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.planType", e.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.customerProductHolding.productNames", e.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginScope", e.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageName", "selectpaymentmethod"); } catch (Exception ignored) { }
		try { data.put("digitalData.multistepProcess.attributes.customerType", e.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.brand", e.getDigitaldataBrand().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.pageInstanceID", e.getDigitaldataPageinstanceid().getValue()); } catch (Exception ignored) { }
		// Fixed value, equal to MoSimcardnumberinputIntent.MYBASEAPP_MO_ESALES.getValue(), rather
		// than taken from a parameter.
		try { data.put("digitalData.page.attributes.intent", "mybaseapp-mo-esales"); } catch (Exception ignored) { }
		
		// This call sits outside any try. If the environment or the tracker is null, the exception
		// reaches the caller and nothing is sent.
		e.getTracker("adobe_experience_platform_1").track("state", data);
	}

	
	/**
	 * Sends an "action" hit for a click on a payment amount. Action hits carry only event fields
	 * and the application ID, no user profile. A null eventstatus or itemname leaves that key out
	 * rather than throwing.
	 */
	public void trackMoSelectPaymentMethodClickAmount(
			final MoSelectPaymentMethodClickAmountDigitaldataEventEventinfoEventstatus eventstatus,
			final MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname itemname) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_selectpaymentmethode clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_selectpaymentmethode clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_selectpaymentmethode"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.attributes.itemName", itemname.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * State hit for the SIM activation choice screen. It carries the same fields as the payment
	 * method screen, except that no intent key is sent.
	 */
	public void trackMoSimactivationchoice() {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("state_title", "mybaseapp/mo/mo_simactivationchoice"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/mo_simactivationchoice"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginstate", e.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.technicalID", e.getDigitaldataUserProfileTechnicalid()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.customerCategory", e.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.planType", e.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.customerProductHolding.productNames", e.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginScope", e.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageName", "simactivationchoice"); } catch (Exception ignored) { }
		try { data.put("digitalData.multistepProcess.attributes.customerType", e.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.brand", e.getDigitaldataBrand().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.pageInstanceID", e.getDigitaldataPageinstanceid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("state", data);
	}

	
	/**
	 * Action hit for the have-another-SIM option, under primary category "mo".
	 */
	public void trackMoSimactivationchoiceHaveanotherbasesimClick(
			final MoSimactivationchoiceHaveanotherbasesimClickDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_haveanotherbasesim clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_haveanotherbasesim clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_haveanotherbasesim"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * Action hit for the have-bought-a-SIM option, under primary category "mo".
	 */
	public void trackMoSimactivationchoiceHaveboughtabasesimClick(
			final MoSimactivationchoiceHaveboughtabasesimClickDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_haveboughtabasesim clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_haveboughtabasesim clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_haveboughtabasesim"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * Action hit for the number-transfer option, under primary category "mo".
	 */
	public void trackMoSimactivationchoiceMsisdntransferClick(
			final MoSimactivationchoiceMsisdntransferClickDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_msisdntransfer clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_msisdntransfer clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_msisdntransfer"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * State hit for the SIM card number screen. Unlike the other state hits, the intent comes from
	 * the caller, and a null intent leaves that key out.
	 */
	public void trackMoSimcardnumberinput(final MoSimcardnumberinputIntent intent) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("state_title", "mybaseapp/mo/simcardnumberinput"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/simcardnumberinput"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginstate", e.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.technicalID", e.getDigitaldataUserProfileTechnicalid()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.customerCategory", e.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.planType", e.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.customerProductHolding.productNames", e.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginScope", e.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageName", "simcardnumberinput"); } catch (Exception ignored) { }
		try { data.put("digitalData.multistepProcess.attributes.customerType", e.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.brand", e.getDigitaldataBrand().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.pageInstanceID", e.getDigitaldataPageinstanceid().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.page.attributes.intent", intent.getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("state", data);
	}

	
	/**
	 * Action hit for the Next button on the SIM card number screen.
	 */
	public void trackMoSimcardnumberinputNextclicked(
			final MoSimcardnumberinputNextclickedDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "simnumberinput_next clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "simnumberinput_next clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click simnumberinput_next"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "mo"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * State hit for the SIM type screen. Primary category is "general", not "mo". state_title is
	 * the bare page name, while pageID keeps the full path.
	 */
	public void trackMoSimtypeselectionmo() {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("state_title", "simtypeselectionmo"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageID", "mybaseapp/mo/simtypeselectionmo"); } catch (Exception ignored) { }
		try { data.put("digitalData.page.category.primaryCategory", "general"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginstate", e.getDigitaldataUserProfileLoginstate().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.technicalID", e.getDigitaldataUserProfileTechnicalid()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.customerCategory", e.getDigitaldataUserProfileCustomercategory().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.planType", e.getDigitaldataUserProfilePlantype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.customerProductHolding.productNames", e.getDigitaldataUserCustomerproductholdingProductnames()); } catch (Exception ignored) { }
		try { data.put("digitalData.user.profile.loginScope", e.getDigitaldataUserProfileLoginscope().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.page.pageInfo.pageName", "simtypeselectionmo"); } catch (Exception ignored) { }
		try { data.put("digitalData.multistepProcess.attributes.customerType", e.getDigitaldataMultistepprocessAttributesCustomertype().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.brand", e.getDigitaldataBrand().getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.pageInstanceID", e.getDigitaldataPageinstanceid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("state", data);
	}

	
	/**
	 * Action hit for choosing an eSIM, filed under "general" like its screen.
	 */
	public void trackMoSimtypeselectionmoMoEsimselectClicked(
			final MoSimtypeselectionmoMoEsimselectClickedDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_esimselect clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_esimselect clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_esimselect"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "general"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

	
	/**
	 * Action hit for choosing a physical SIM, filed under "general" like its screen.
	 */
	public void trackMoSimtypeselectionmoMoPhysicalsimselectClicked(
			final MoSimtypeselectionmoMoPhysicalsimselectClickedDigitaldataEventEventinfoEventstatus eventstatus) {
		final AnalyticsEnvironment e = sEnvironment;
		
		final Map<String, String> data = new LinkedHashMap<>();
		
		try { data.put("action_title", "MO_physicalsimselect clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventName", "MO_physicalsimselect clicked"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventAction", "click MO_physicalsim"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventType", "click"); } catch (Exception ignored) { }
		try { data.put("digitalData.event.eventInfo.eventStatus", eventstatus.getValue()); } catch (Exception ignored) { }
		try { data.put("digitalData.event.category.primaryCategory", "general"); } catch (Exception ignored) { }
		try { data.put("digitalData.applicationID", e.getDigitaldataApplicationid().getValue()); } catch (Exception ignored) { }
		
		e.getTracker("adobe_experience_platform_1").track("action", data);
	}

    // Builds analytics event data and sends it to the tracker.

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
     * Values use hyphens where the identifiers use underscores. MYBASEAPP_MO_ESALES returns
     * "mybaseapp-mo-esales".
     */
    public enum MoTopupstartamountIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales"),
        ;

        private final String value;

        MoTopupstartamountIntent(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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

    /**
     * Sends analytics events and page states.
     * Holds the enums for the event statuses, item names, intents and customer types,
     * and the methods that build a tracking map for each Mo, Mobile internet and Support screen or action
     * and hand it to the tracker of the analytics environment.
     */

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

    /**
     * Builds a flat map of dotted string keys for each screen or button and hands it to the tracker
     * named "adobe_experience_platform_1". Screen views are sent with type "state" and clicks with
     * type "action". Each key is filled in its own try block, so a value that cannot be read drops
     * only that key and the event is still sent.
     */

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
     * DONT_ALLOW returns "Don't allow", with an apostrophe and a space, while the identifier has
     * neither. Compare against getValue, not the identifier, when matching this text.
     */
    public enum SystemNotificationPermissionItemData {
        ALLOW("Allow"),
        DONT_ALLOW("Don't allow"),
        ;

        private final String value;

        SystemNotificationPermissionItemData(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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

    /**
     * Each tracking method builds a map of analytics fields and sends it through
     * the environment's tracker.
     */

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

    /**
     * Every enum here follows one shape: a constant list, a final String field set once by the
     * constructor, and a getValue accessor. Keep new enums in the same shape so callers can treat
     * them alike.
     */
    public enum TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        /**
         * This semicolon ends the constant list and is required because a field and a constructor
         * follow. The trailing comma before it lets a constant be appended without editing the
         * previous line.
         */
        ;

        /**
         * Set once per constant when the enum class initializes, so the value a constant returns
         * never changes at run time.
         */
        private final String value;

        /**
         * Enum constructors are implicitly private; the only instances are the constants listed
         * above.
         */
        TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        /**
         * Use this instead of name() or toString(), which both return the constant identifier. For
         * example, SUCCESS.name() is "SUCCESS" while getValue() is "success". valueOf also works
         * on the identifier only, so valueOf("success") throws IllegalArgumentException.
         */
        public String getValue() { return value; }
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

    /**
     * Builds analytics payloads for the usage and email collection screens. Every public track method
     * fills an ordered map of dotted digitalData keys to string values and passes it in one call to
     * the tracker named "adobe_experience_platform_1". The title key matches the event kind: methods
     * that pass "state" set "state_title", and methods that pass "action" set "action_title".
     */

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
     * Same three strings as the action enum above, but a separate type. A constant of one cannot
     * be passed where the other is expected, even though getValue returns equal strings.
     */
    public enum UsageEmailcollectionStateDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu"),
        ;

        private final String value;

        UsageEmailcollectionStateDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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

    /**
     * Builds and sends analytics events through the trackers held by sEnvironment. Each track method
     * fills a map of fixed keys plus the caller's status and the application id, then hands it to the
     * tracker named "adobe_experience_platform_1". Every status and item-name enum below wraps the
     * exact string placed in the map. Renaming a constant is harmless, but changing its string changes
     * the data the tracker receives.
     */

    /**
     * Status values for trackUsageUsagepageLetsbeginClick. getValue() is what lands under
     * digitalData.event.eventInfo.eventStatus, for example SUCCESS sends "success".
     */
    public enum UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Status values for trackUsageUsagepagePaybymobileAction. getValue() is the string stored in
     * that method's status entry.
     */
    public enum UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Status values for trackUsageUsagereviewPaybymobileAction. The enum is separate from the one
     * above, so the two methods cannot be passed each other's constants.
     */
    public enum UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Status values for trackUsageYouhavelimitClick, sent as "success" or "failed".
     */
    public enum UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Status values for trackUsagepageMailboxiconClicked. Unlike the others above, its name ends
     * in Status rather than Eventstatus, but the method still stores the value under the
     * eventStatus key.
     */
    public enum UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * checkup_letsbegin clicked
     *
     */
    public void trackUsageUsagepageLetsbeginClick(UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus eventStatus) {
        // LinkedHashMap keeps the keys in the order they are put, so the tracker sees action_title
        // first and digitalData.applicationID last.
        Map<String, String> eventData = new LinkedHashMap<>();
        // Each entry sits in its own try block, so a failure while computing one value drops only
        // that key; the remaining entries are still added and the event is still sent.
        try {
           eventData.put("action_title", "checkup_letsbegin clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventName", "checkup_letsbegin clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventAction", "click checkup_letsbegin");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        // A null eventStatus throws inside getValue(). The catch swallows it, so the event goes
        // out without an eventStatus key rather than failing.
        try {
           eventData.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception e) {
        }
        // If sEnvironment or its application id is null, the catch drops only
        // digitalData.applicationID. If sEnvironment is null, the track call below still throws.
        try {
           eventData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // The tracker is looked up by name on every call, and the map is passed with the kind
        // "action". Nothing here catches an exception from getTracker or track, so it reaches the
        // caller.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", eventData);
    }

    /**
     * usage_pay_bill clicked
     *
     */
    public void trackUsageUsagepagePaybymobileAction(UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus eventStatus) {
        // Same build-then-send pattern as trackUsageUsagepageLetsbeginClick. This method uses the
        // state_title key and sends with the kind "state" instead of "action".
        Map<String, String> eventData = new LinkedHashMap<>();
        try {
           eventData.put("state_title", "usage_pay_bill clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventName", "usage_paybymobile clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventAction", "click usagepage_paybymobile");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        // A null eventStatus is caught here as well; the event is then sent without this status
        // entry.
        try {
           eventData.put("digitalData.event.eventInfo.evenStatus", eventStatus.getValue());
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception e) {
        }
        // Application id lookup failures are swallowed, so the event is sent without
        // digitalData.applicationID.
        try {
           eventData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Sent with the kind "state"; the tracker receives it as a state event, not an action.
        sEnvironment.getTracker("adobe_experience_platform_1").track("state", eventData);
    }

    /**
     * usage_check_bill clicked
     *
     */
    public void trackUsageUsagereviewPaybymobileAction(UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus eventStatus) {
        // The action_title and the eventName in this map carry different text. Both strings are
        // fixed, so every call sends the same pair.
        Map<String, String> eventData = new LinkedHashMap<>();
        try {
           eventData.put("action_title", "usage_check_bill clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventName", "interestingforyou_checkyourpbm_clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventAction", "click interestingforyou_checkyourpbm");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        // A null status leaves eventStatus out of the map without stopping the send.
        try {
           eventData.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Like the other methods, this throws if sEnvironment is null or the named tracker call
        // fails; only the map entries are guarded.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", eventData);
    }

    /**
     * youhavealimit clicked
     *
     */
    public void trackUsageYouhavelimitClick(UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus eventStatus) {
        // Builds the same seven keys as trackUsageUsagepageLetsbeginClick, in the same order, with
        // youhavealimit text.
        Map<String, String> eventData = new LinkedHashMap<>();
        try {
           eventData.put("action_title", "youhavealimit clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventName", "youhavealimit clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventAction", "click youhavealimit");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        // A null eventStatus is caught and the key is omitted.
        try {
           eventData.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.category.primaryCategory", "usage");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Sent as an "action" through the same named tracker.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", eventData);
    }

    /**
     * mailboxicon clicked
     *
     */
    public void trackUsagepageMailboxiconClicked(UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus eventStatus) {
        // Same key set and order as the other click methods.
        Map<String, String> eventData = new LinkedHashMap<>();
        try {
           eventData.put("action_title", "mailboxicon clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventName", "mailboxicon clicked");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventAction", "click mailboxicon");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.event.eventInfo.eventType", "click");
        } catch (Exception e) {
        }
        // eventStatus comes from UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus; a
        // null argument drops this key only.
        try {
           eventData.put("digitalData.event.eventInfo.eventStatus", eventStatus.getValue());
        } catch (Exception e) {
        }
        // This is the only method here whose primaryCategory is "general"; the others send
        // "usage".
        try {
           eventData.put("digitalData.event.category.primaryCategory", "general");
        } catch (Exception e) {
        }
        try {
           eventData.put("digitalData.applicationID", sEnvironment.getDigitaldataApplicationid().getValue());
        } catch (Exception e) {
        }
        // Sent as an "action"; exceptions from the tracker are not caught.
        sEnvironment.getTracker("adobe_experience_platform_1").track("action", eventData);
    }

    /**
     * Silences the IDE inspection that suggests narrowing visibility. The nested enums and their
     * getValue() methods are public so code in other packages can reach them. Without this annotation
     * the inspection would flag members that currently have no callers outside the package.
     */

    /**
     * Holds only nested enums; each constant maps to a fixed string that getValue returns, and that
     * string, not the constant name, is the text to pass on.
     */

    public enum UsageUsagedetailsClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageUsagedetailsClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }
}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds and sends analytics events through the trackers held by sEnvironment. Each track method
 * fills a map of fixed keys plus the caller's status and the application id, then hands it to the
 * tracker named "adobe_experience_platform_1". Every status and item-name enum below wraps the
 * exact string placed in the map. Renaming a constant is harmless, but changing its string changes
 * the data the tracker receives.
 */
public final class MyBaseAnalytics {
    /**
     * Read on every track call, both for the application id and for the tracker lookup. The
     * tracker lookup is outside any try block, so a null here makes every track method throw
     * NullPointerException.
     */
    private AnalyticsEnvironment sEnvironment;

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

    public enum BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Item names for the bill dashboard "other" options. The strings, including spacing, case and
     * apostrophes, are sent exactly as written, for example PAYSOMEONE_ELSES_BILL sends
     * "paysomeone else's bill".
     */
    public enum BillingBillDashboardOtherDigitaldataEventAttributesItemname {
            REQUEST_DIRECT_DEBIT("Request direct debit"),
            PAYSOMEONE_ELSES_BILL("paysomeone else's bill"),
            ACIVATE_E_BILLING("acivate e-billing");

            private final String value;

            BillingBillDashboardOtherDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillPaymentResultDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillPaymentResultDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    /**
     * Four payment outcomes, each sent as its lowercase string, for example DECLINED sends
     * "declined".
     */
    public enum BillingBillPaymentResultDigitaldataEventAttributesItemname {
            ACCEPTED("accepted"),
            DECLINED("declined"),
            CANCELLED("cancelled"),
            EXCEPTION("exception");

            private final String value;

            BillingBillPaymentResultDigitaldataEventAttributesItemname(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingBillviewPayDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingBillviewPayDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingEnteramountErrorDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEnteramountErrorDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingEnteramountNextDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEnteramountNextDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingEntereidContinueDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEntereidContinueDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum BillingEnteremailContinueDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingEnteremailContinueDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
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

    public enum BillingPaysomeoneOptionsDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            BillingPaysomeoneOptionsDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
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

    public enum BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FALIED("falied");
            
            private final String value;

            BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
            }
        }

    public enum DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus {
            SUCCESS("success"),
            FAILED("failed");

            private final String value;

            DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus(String v) {
                value = v;
            }

            public String getValue() {
                return value;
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

}

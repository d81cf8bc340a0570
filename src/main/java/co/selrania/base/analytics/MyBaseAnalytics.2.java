package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Analytics tracking methods for the billing screens. Each one builds a map of page or event
 * attributes and sends it through the environment's tracker.
 */
public final class MyBaseAnalytics {
    /**
     * Every track method reads this field and must not be called before it is set. With a null
     * value the guarded puts below only drop their keys, but the unguarded tracker call at the end
     * of each method would throw.
     */
    private AnalyticsEnvironment sEnvironment;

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

        BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus(String data) {
            this.value = data;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each getValue() string is sent as digitalData.event.attributes.itemName when a payment
     * method is chosen. Adding a constant adds a new value the tracker can receive.
     */
    public enum BillingPaymentmethodSelectDigitaldataEventAttributesItemname {
        BANCONTACT("bancontact"),
        VISA("visa"),
        MASTERCARD("mastercard");

        private final String value;

        BillingPaymentmethodSelectDigitaldataEventAttributesItemname(String data) {
            this.value = data;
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
}

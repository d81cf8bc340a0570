package co.selrania.base.analytics;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

// Billing tracking: the enums of billing event status and item name values, and the methods
// that build billing tracking maps and send them.
@SuppressWarnings({"WeakerAccess", "unused"})
public final class MyBaseAnalytics {

    // Source of every shared digitalData value and of the tracker. It must be set before any track
    // method runs. The puts that read it are guarded, but the final getTracker call is not, so a
    // null here makes every track method throw.
    private AnalyticsEnvironment sEnvironment;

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
    // Item names for the paysomeone option event, sent as digitalData.event.attributes.itemName.
    public enum BillingPaysomeoneOptionsDigitaldataEventAttributesItemname{
        RECENTLY_PAID_FOR("recently paid for"), CHOOSE_FROM_CONTACTS("choose from contacts"), ENTER_PHONE_NUMBER("enter phone number");
        private final String mValue;
        BillingPaysomeoneOptionsDigitaldataEventAttributesItemname(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    public enum BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    public enum BillingTopupResultDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopupResultDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    // Outcomes of a top-up payment, sent as itemName next to the separate success/failed status.
    // Nothing ties the two together, so for example DECLINED can be reported with either status.
    public enum BillingTopupResultDigitaldataEventAttributesItemname{
        ACCEPTED("accepted"), DECLINED("declined"), CANCELLED("cancelled"), EXCEPTION("exception");
        private final String mValue;
        BillingTopupResultDigitaldataEventAttributesItemname(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    public enum BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    public enum BillingTopuppageAmountDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopuppageAmountDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }

    public enum BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    // Payment method names, sent as itemName by trackBillingTopuppagePaymentmethod.
    public enum BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname{
        BANCONTACT("bancontact"), VISA("visa"), MASTERCARD("mastercard");
        private final String mValue;
        BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }

    public enum BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
    }
    public enum BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus{
        SUCCESS("success"), FAILED("failed");
        private final String mValue;
        BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus(@NonNull String value) { mValue = value; }
        @NonNull
        public String getValue() { return mValue; }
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
}

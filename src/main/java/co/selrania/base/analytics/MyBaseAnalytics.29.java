package co.selrania.base.analytics;

/**
 * Holds only nested enums; each constant maps to a fixed string that getValue returns, and that
 * string, not the constant name, is the text to pass on.
 */
public final class MyBaseAnalytics {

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

    public enum TariffplanChangeplanHelpDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanChangeplanHelpDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    /**
     * These values contain spaces. DISCARD_CHANGES returns "discard changes", so they cannot be
     * rebuilt from the identifiers by lower-casing alone.
     */
    public enum TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname {
        DISCARD_CHANGES("discard changes"),
        KEEP_MANAGING("keep managing"),
        ;

        private final String value;

        TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageAlertsDetailsDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageAlertsDetailsDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageDonutClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageDonutClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    /**
     * These values keep mixed case and underscores. REQUIRED_PID returns "Required_PID" and
     * OTHER_MORE_MENU returns "Other_More_menu", so the casing differs between words and must be
     * copied exactly when adding a constant.
     */
    public enum UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus {
        REQUIRED_PID("Required_PID"),
        OPTIONAL_PID("Optional_PID"),
        OTHER_MORE_MENU("Other_More_menu"),
        ;

        private final String value;

        UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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

    public enum UsageExcessReadMoreDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageExcessReadMoreDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageExcessViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageExcessViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    /**
     * Values are lower case with spaces. SWIPE_CARD returns "swipe card", so no underscore is
     * carried into the string.
     */
    public enum UsageFeelgoodActionDigitaldataEventEventinfoEventaction {
        CLICK_CARD("click card"),
        VIEW_CARD("view card"),
        SWIPE_CARD("swipe card"),
        ;

        private final String value;

        UsageFeelgoodActionDigitaldataEventEventinfoEventaction(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    /**
     * Only one constant, so any field typed with this enum can hold just FEELGOOD or null.
     */
    public enum UsageFeelgoodActionDigitaldataEventAttributesItemgroup {
        FEELGOOD("feelgood"),
        ;

        private final String value;

        UsageFeelgoodActionDigitaldataEventAttributesItemgroup(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageFeelgoodActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageFeelgoodActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageNolimitsetClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FALIED("falied"),
        ;

        private final String value;

        UsageNolimitsetClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageOnTopViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageOnTopViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsagePageActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsagePageActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageRoamingViewDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageRoamingViewDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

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

    public enum UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageUsagepageLetsbeginClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public enum UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus {
        SUCCESS("success"),
        FAILED("failed"),
        ;

        private final String value;

        UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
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

}

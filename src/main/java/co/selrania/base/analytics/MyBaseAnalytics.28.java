package co.selrania.base.analytics;

/**
 * Silences the IDE inspection that suggests narrowing visibility. The nested enums and their
 * getValue() methods are public so code in other packages can reach them. Without this annotation
 * the inspection would flag members that currently have no callers outside the package.
 */
@SuppressWarnings("WeakerAccess")
final public class MyBaseAnalytics {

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
            return value;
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
            return value;
        }
    }

    public enum GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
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

    public enum GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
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

    public enum GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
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

    public enum MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoActivatesimtermsConfirmtermsclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoActivateyoursim123Intent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoActivateyoursim123Intent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus(final String value) {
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

    public enum MoAddressinputIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAddressinputIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAlmostthereIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAlmostthereIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAreyoubaseIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoAreyoubaseIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoBirthdetailIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoBirthdetailIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds the same two strings as the Intent enums, even though its name carries the extra
     * DigitaldataPageAttributes part.
     */
    public enum MoCompanyinfoDigitaldataPageAttributesIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompanyinfoDigitaldataPageAttributesIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoCompleteyouridcheckIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCompleteyouridcheckIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoCongratsIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoCongratsIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoEditorderdataIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoEditorderdataIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus(final String value) {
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

    public enum MoHardmatchIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHardmatchIntent(final String value) {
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

    public enum MoHowmayweaddressyouIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoHowmayweaddressyouIntent(final String value) {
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

    public enum MoIntroducenumberIntent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        MoIntroducenumberIntent(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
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

    public enum MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus {
        SUCCESS("success"),
        FAILED("failed");

        private final String value;

        MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

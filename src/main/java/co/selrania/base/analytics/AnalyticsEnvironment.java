/*
 * Holds one analytics setup: it hands a key string to CoreAnalyticsEnvironment, registers an Adobe
 * Experience Platform tracker in the inherited mTrackers map, and stores page and user variables
 * that callers fill through setters. The constructor builds one AnalyticsLogger with the enabled
 * flag and shares it with each tracker created in initializeTrackers. Most variables are typed as
 * the nested enums, whose getValue returns the string form, while a few are plain strings. Every
 * variable starts null and stays so until its setter is called.
 */
package co.selrania.base.analytics;

import android.content.Context;

import co.selrania.android.analytics.AnalyticsLogger;
import co.selrania.android.analytics.CoreAnalyticsEnvironment;
import co.selrania.android.analytics.Tracker;
import co.selrania.android.analytics.adobeexperienceplatform.AdobeExperiencePlatformAnalytics;

import java.util.HashMap;

public class AnalyticsEnvironment extends CoreAnalyticsEnvironment {

    /**
     * Each variable field below is null until its setter runs, and its getter returns that null
     * unchanged.
     */
    private ConnectionStatus connection_status;

    private String device_type;

    private DigitaldataApplicationid digitaldata_applicationid;

    private DigitaldataBrand digitaldata_brand;

    private DigitaldataMultistepprocessAttributesCustomertype digitaldata_multistepprocess_attributes_customertype;

    private DigitaldataPageinstanceid digitaldata_pageinstanceid;

    private String digitaldata_user_customerproductholding_productnames;

    private DigitaldataUserProfileCustomercategory digitaldata_user_profile_customercategory;

    private DigitaldataUserProfileLoginscope digitaldata_user_profile_loginscope;

    private DigitaldataUserProfileLoginstate digitaldata_user_profile_loginstate;

    private DigitaldataUserProfilePlantype digitaldata_user_profile_plantype;

    private String digitaldata_user_profile_technicalid;

    /**
     * Typed as the nested Intent enum declared below, not android.content.Intent, which this file
     * does not import.
     */
    private Intent intent;

    private String language;

    public AnalyticsEnvironment(Context context, boolean enabled) {
        super(context, "YOUR_ANALYTICS_KEY");

        // The AnalyticsLogger can be enabled or disabled
        AnalyticsLogger logger = new AnalyticsLogger();
        logger.setEnabled(enabled);

        // Each analytics vendor is registered as its own tracker
        mTrackers = new HashMap<>();
        // initializeTrackers is protected and called from the constructor, so a subclass override
        // runs before that subclass's own field initialisers have run.
        initializeTrackers(context, enabled, logger);
    }

    /**
     * Creates each tracker with the same context and enabled flag, attaches the shared logger, and
     * stores it under a fixed key; this version has a single block, so the new map ends with one
     * entry.
     */
    protected void initializeTrackers(Context context, boolean enabled, AnalyticsLogger logger) {
        Tracker tracker;

        // adobe_experience_platform
        {
            tracker = new AdobeExperiencePlatformAnalytics(context, enabled);
            tracker.setLogger(logger);
            // The key is a plain string; putting another tracker under the same key would replace
            // this one.
            mTrackers.put("adobe_experience_platform_1", tracker);
        }
    }

    /**
     * Getters return the stored field directly; nothing is computed or defaulted.
     */
    public ConnectionStatus getConnectionStatus() {
        return this.connection_status;
    }

    public String getDeviceType() {
        return this.device_type;
    }

    public DigitaldataApplicationid getDigitaldataApplicationid() {
        return this.digitaldata_applicationid;
    }

    public DigitaldataBrand getDigitaldataBrand() {
        return this.digitaldata_brand;
    }

    public DigitaldataMultistepprocessAttributesCustomertype getDigitaldataMultistepprocessAttributesCustomertype() {
        return this.digitaldata_multistepprocess_attributes_customertype;
    }

    public DigitaldataPageinstanceid getDigitaldataPageinstanceid() {
        return this.digitaldata_pageinstanceid;
    }

    public String getDigitaldataUserCustomerproductholdingProductnames() {
        return this.digitaldata_user_customerproductholding_productnames;
    }

    public DigitaldataUserProfileCustomercategory getDigitaldataUserProfileCustomercategory() {
        return this.digitaldata_user_profile_customercategory;
    }

    public DigitaldataUserProfileLoginscope getDigitaldataUserProfileLoginscope() {
        return this.digitaldata_user_profile_loginscope;
    }

    public DigitaldataUserProfileLoginstate getDigitaldataUserProfileLoginstate() {
        return this.digitaldata_user_profile_loginstate;
    }

    public DigitaldataUserProfilePlantype getDigitaldataUserProfilePlantype() {
        return this.digitaldata_user_profile_plantype;
    }

    public String getDigitaldataUserProfileTechnicalid() {
        return this.digitaldata_user_profile_technicalid;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * Setters store the argument as is, including null, which clears the variable.
     */
    public void setConnectionStatus(ConnectionStatus variableData) {
        this.connection_status = variableData;
    }

    public void setDeviceType(String variableData) {
        this.device_type = variableData;
    }

    public void setDigitaldataApplicationid(DigitaldataApplicationid variableData) {
        this.digitaldata_applicationid = variableData;
    }

    public void setDigitaldataBrand(DigitaldataBrand variableData) {
        this.digitaldata_brand = variableData;
    }

    public void setDigitaldataMultistepprocessAttributesCustomertype(DigitaldataMultistepprocessAttributesCustomertype variableData) {
        this.digitaldata_multistepprocess_attributes_customertype = variableData;
    }

    public void setDigitaldataPageinstanceid(DigitaldataPageinstanceid variableData) {
        this.digitaldata_pageinstanceid = variableData;
    }

    public void setDigitaldataUserCustomerproductholdingProductnames(String variableData) {
        this.digitaldata_user_customerproductholding_productnames = variableData;
    }

    public void setDigitaldataUserProfileCustomercategory(DigitaldataUserProfileCustomercategory variableData) {
        this.digitaldata_user_profile_customercategory = variableData;
    }

    public void setDigitaldataUserProfileLoginscope(DigitaldataUserProfileLoginscope variableData) {
        this.digitaldata_user_profile_loginscope = variableData;
    }

    public void setDigitaldataUserProfileLoginstate(DigitaldataUserProfileLoginstate variableData) {
        this.digitaldata_user_profile_loginstate = variableData;
    }

    public void setDigitaldataUserProfilePlantype(DigitaldataUserProfilePlantype variableData) {
        this.digitaldata_user_profile_plantype = variableData;
    }

    public void setDigitaldataUserProfileTechnicalid(String variableData) {
        this.digitaldata_user_profile_technicalid = variableData;
    }

    public void setIntent(Intent variableData) {
        this.intent = variableData;
    }

    public void setLanguage(String variableData) {
        this.language = variableData;
    }

    /**
     * Each constant carries the string that getValue returns; names such as _3G take a leading
     * underscore because a Java identifier cannot start with a digit, so _3G.getValue() gives 3G.
     */
    public enum ConnectionStatus {
        NONE("NONE"),
        GPRS("GPRS"),
        EDGE("EDGE"),
        _3G("3G"),
        _4G("4G"),
        WIFI("WIFI");

        private final String value;

        ConnectionStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A single constant, so MYBASEAPP_V2 is the only non-null value this variable can take, and
     * its string contains a space.
     */
    public enum DigitaldataApplicationid {
        MYBASEAPP_V2("mybaseapp v2");

        private final String value;

        DigitaldataApplicationid(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DigitaldataBrand {
        BASE("base");

        private final String value;

        DigitaldataBrand(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * KNOWN and UNKNOWN map to lowercase strings; a null field means neither was set.
     */
    public enum DigitaldataMultistepprocessAttributesCustomertype {
        KNOWN("known"),
        UNKNOWN("unknown");

        private final String value;

        DigitaldataMultistepprocessAttributesCustomertype(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue returns the lowercase hyphenated form, for example PUBLISH_PRD gives publish-prd.
     */
    public enum DigitaldataPageinstanceid {
        PUBLISH_DEV("publish-dev"),
        PUBLISH_PRD("publish-prd");

        private final String value;

        DigitaldataPageinstanceid(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each of these two-value enums maps its constant to the lowercase word, so
     * RESIDENTIAL.getValue() returns residential.
     */
    public enum DigitaldataUserProfileCustomercategory {
        BUSINESS("business"),
        RESIDENTIAL("residential");

        private final String value;

        DigitaldataUserProfileCustomercategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DigitaldataUserProfileLoginscope {
        MANAGER("manager"),
        MEMBER("member");

        private final String value;

        DigitaldataUserProfileLoginscope(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * NOT_AUTHENTICATED maps to a string with a space, not an underscore, so use getValue rather
     * than name() when the string form matters.
     */
    public enum DigitaldataUserProfileLoginstate {
        AUTHENTICATED("authenticated"),
        NOT_AUTHENTICATED("not authenticated");

        private final String value;

        DigitaldataUserProfileLoginstate(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DigitaldataUserProfilePlantype {
        PREPAID("prepaid"),
        POSTPAID("postpaid");

        private final String value;

        DigitaldataUserProfilePlantype(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Inside this class the simple name Intent refers to this enum, so code here that needs the
     * platform class must use its fully qualified name.
     */
    public enum Intent {
        MYBASEAPP_MO_GREY_CHANNEL("mybaseapp-mo-grey-channel"),
        MYBASEAPP_MO_ESALES("mybaseapp-mo-esales");

        private final String value;

        Intent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}

package co.selrania.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Analytics enums and tracking methods for the MO screens: payment method selection,
 * SIM activation choice, SIM card number input and SIM type selection.
 */
public final class MyBaseAnalytics {
	/**
	 * Source of the user, brand and page-instance values and of the tracker. If it is null, every
	 * environment-backed key is skipped and the final track call throws.
	 */
	private AnalyticsEnvironment sEnvironment;
	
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
}

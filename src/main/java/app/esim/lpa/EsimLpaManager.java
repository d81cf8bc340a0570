/*
 * Runs the platform EuiccManager's eSIM profile operations (delete, switch to a given profile or
 * to none, and download) and reports each asynchronous outcome to a caller callback. Every
 * operation follows the same order: build a broadcast Intent with an operation-specific action
 * limited to this app's package, and wrap it in a PendingIntent using the shared
 * pendingIntentFlags. It then registers a non-exported receiver for that action on the activity
 * and hands the PendingIntent to EuiccManager. Receivers use this manager's activity, euiccManager
 * and flags to unregister or start error resolution.
 */
package app.esim.lpa;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;
import android.util.Log;

import com.mellano.iot.mobile.esim.sdk.ESimManager;

import lui.LuiCallbackHolder;
import action.ActionCallback;
import listeners.CodeCallback;
import lpa.DownloadCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EsimLpaManager implements EsimOperations {

    /**
     * Set to 0 in the static initializer, so it is a static final field but not a compile-time
     * constant that could serve as a switch case label.
     */
    public static final int RESULT_OK;

    public final EuiccManager euiccManager;
    public final Activity activity;
    public final CodeCallback listener;
    public final LuiCallbackHolder resultHandler;

    /**
     * Used by every PendingIntent this manager and its receivers create. It is not final, so a
     * change applies to every PendingIntent made afterwards, including those the receivers make
     * during error resolution.
     */
    public int pendingIntentFlags;

    static {
        RESULT_OK = 0;
    }

    public EsimLpaManager(EuiccManager euiccManager, Activity activity,
                          ActionCallback listener, LuiCallbackHolder resultHandler) {
        this.euiccManager = euiccManager;
        this.activity = activity;
        this.listener = listener;
        this.resultHandler = resultHandler;

        // FLAG_UPDATE_CURRENT makes a repeated getBroadcast for an equal Intent reuse the existing
        // token, updated with the new extras.
        pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 (API 31, S) a PendingIntent must state its mutability. FLAG_MUTABLE lets
        // the platform add its result extras, such as the detailed code, to the broadcast it sends
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }


    }

    @Override
    public final boolean isEnabled() {
        // Delegates to EuiccManager, which reports false when the device does not support embedded
        // subscriptions; none of the other methods here consults it.
        return euiccManager.isEnabled();
    }

    @Override
    public final void deleteSubscription(int subscriptionId, ESimManager.DeleteResultHandler deleteResultHandler) {

        final String DELETE_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.delete_subscription";

        Intent deleteIntent = new Intent(DELETE_SUBSCRIPTION_ACTION);
        // Restricting the Intent to this package keeps the result broadcast from reaching
        // receivers in other apps.
        deleteIntent.setPackage(activity.getPackageName());

        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(activity, 0,
                        deleteIntent, pendingIntentFlags);

        // The receiver unregisters itself once a final success or failure arrives, so one receiver
        // stays registered per call until its outcome comes in.
        BroadcastReceiver deleteReceiver =
                new DeleteSubscriptionReceiver(this, deleteResultHandler);

        // Registered before EuiccManager starts the operation, so a result broadcast sent right
        // away is not missed. RECEIVER_NOT_EXPORTED admits only broadcasts from within the app,
        // and a PendingIntent fires on behalf of the app that created it.
        activity.registerReceiver(deleteReceiver,
                new IntentFilter(DELETE_SUBSCRIPTION_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // Returns at once; the outcome arrives later as a broadcast of deleteIntent, whose result
        // code DeleteSubscriptionReceiver reads through getResultCode.
        euiccManager.deleteSubscription(subscriptionId, deletePendingIntent);

    }

    @Override
    public final void switchSubscription(int subscriptionId, ESimManager.ResultCallbackHandler resultCallbackHandler) {

        final String SWITCH_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.switch_subscription";

        Intent switchIntent = new Intent(SWITCH_SUBSCRIPTION_ACTION);
        switchIntent.setPackage(activity.getPackageName());

        PendingIntent switchPendingIntent =
                PendingIntent.getBroadcast(activity, 0,
                        switchIntent, pendingIntentFlags);

        BroadcastReceiver switchReceiver =
                new SwitchSubscriptionReceiver(this, resultCallbackHandler);

        // switchToNoSubscription registers on this same action, so every switch receiver still
        // registered sees each switch result broadcast.
        activity.registerReceiver(switchReceiver,
                new IntentFilter(SWITCH_SUBSCRIPTION_ACTION), Context.RECEIVER_NOT_EXPORTED);

        euiccManager.switchToSubscription(subscriptionId, switchPendingIntent);

    }

    @Override
    public final void switchToNoSubscription(ESimManager.ResultCallbackHandlerAlt resultCallbackHandlerAlt) {

        final String SWITCH_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.switch_subscription";

        Intent switchIntent = new Intent(SWITCH_SUBSCRIPTION_ACTION);
        switchIntent.setPackage(activity.getPackageName());

        PendingIntent switchPendingIntent =
                PendingIntent.getBroadcast(activity, 0,
                        switchIntent, pendingIntentFlags);

        // SwitchDefaultReceiver reports through the Alt handler type; the action, flags and flow
        // match switchSubscription.
        BroadcastReceiver switchReceiver =
                new SwitchDefaultReceiver(this, resultCallbackHandlerAlt);

        activity.registerReceiver(switchReceiver,
                new IntentFilter(SWITCH_SUBSCRIPTION_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // INVALID_SUBSCRIPTION_ID asks EuiccManager to deactivate the active profile without
        // enabling another.
        euiccManager.switchToSubscription(SubscriptionManager.INVALID_SUBSCRIPTION_ID, switchPendingIntent);
    }

    @Override
    public final void downloadSubscription(String activationCode, Boolean switchAfterDownload, DownloadCallback callback) {
        final String TAG = "e";

        final String DOWNLOAD_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.download_subscription";

        // An anonymous receiver that captures TAG, the action, callback and this manager's fields.
        // Unlike the delete and switch paths, it reports through DownloadCallback with onSuccess
        // or onError.
        BroadcastReceiver downloadReceiver =
                new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {

                        int RESULT_OK = EsimLpaManager.RESULT_OK;
                        Log.d(TAG, "downloadReceiver onReceive: " + intent.toString());
                        String action = intent.getAction();

                        if (DOWNLOAD_SUBSCRIPTION_ACTION.equals(action)) {
                            // Defaults to 0 when the extra is absent; it selects the error message
                            // below.
                            int detailCode = intent.getIntExtra(
                                    EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0);

                            int resultCode = this.getResultCode();

                            Log.d(TAG, "resultCode: " +resultCode);

                            switch(resultCode) {
                                case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK:
                                    callback.onSuccess();
                                    // Here this refers to the anonymous receiver, so the download
                                    // operation's own registration is removed.
                                    activity.unregisterReceiver(this);
                                    break;
                                // The receiver stays registered here, waiting for the broadcast
                                // that follows the user's resolution.
                                case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR: {
                                    try {
                                        // Let the user resolve the error; the outcome arrives on the same action
                                        Intent fakeUserActionIntent = new Intent(DOWNLOAD_SUBSCRIPTION_ACTION);
                                        fakeUserActionIntent.setPackage(context.getPackageName());
                                        PendingIntent pendingIntent =
                                                PendingIntent.getBroadcast(context, 0,
                                                        fakeUserActionIntent, pendingIntentFlags);
                                        // Passing the received intent lets the platform resume the
                                        // failed download. The follow-up result goes to
                                        // pendingIntent, which equals the original download
                                        // PendingIntent.
                                        euiccManager.startResolutionActivity(activity, 0, intent, pendingIntent);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                                case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR:{
                                    Map<String, String> extraInfo = new HashMap<String, String>();

                                    // These extras exist only from API 30 (Android 11, R); on
                                    // older versions extraInfo stays empty and only errorCode and
                                    // errorMessage are reported.
                                    if(Build.VERSION.SDK_INT >= 30) {
                                        // -1 is the default returned when the extra is absent;
                                        // such values are left out of extraInfo rather than
                                        // reported as -1.
                                        int operationCode = intent.getIntExtra(
                                                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_OPERATION_CODE, -1);

                                        if (operationCode != -1) {
                                            extraInfo.put("operationCode", String.valueOf(operationCode));
                                        }

                                        int subscriptionErrorCode = intent.getIntExtra(
                                                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, -1);
                                        if (subscriptionErrorCode != -1) {
                                            extraInfo.put("subscriptionErrorCode", String.valueOf(subscriptionErrorCode));
                                        }

                                        // String extras are null when absent, so only codes that
                                        // are present get added.
                                        String smdxSubjectCode = intent.getStringExtra(
                                                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE);
                                        if (smdxSubjectCode != null)
                                            extraInfo.put("smdxSubjectCode", smdxSubjectCode);

                                        String smdxReasonCode = intent.getStringExtra(
                                                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE);
                                        if (smdxReasonCode != null)
                                            extraInfo.put("smdxReasonCode", smdxReasonCode);

                                    }
                                    // Stays empty for any detailed code not listed below,
                                    // including the default 0, so such errors carry only their
                                    // numeric errorCode.
                                    String errorMessage = "";
                                    switch (detailCode){
                                        case EuiccManager.ERROR_CARRIER_LOCKED:
                                            errorMessage = "Operation such as downloading/switching to another profile failed due to device being carrier locked.";
                                            break;
                                        case EuiccManager.ERROR_INVALID_ACTIVATION_CODE:
                                            errorMessage = "The activation code (SGP.22 v2.2 section[4.1]) is invalid.";
                                            break;
                                        case EuiccManager.ERROR_INVALID_CONFIRMATION_CODE:
                                            errorMessage = "The confirmation code (SGP.22 v2.2 section[4.7]) is invalid.";
                                            break;
                                        case EuiccManager.ERROR_INCOMPATIBLE_CARRIER:
                                            errorMessage = "The profile's carrier is incompatible with the LPA.";
                                            break;
                                        case EuiccManager.ERROR_EUICC_INSUFFICIENT_MEMORY:
                                            errorMessage = "There is no more space available on the eUICC for new profiles.";
                                            break;
                                        case EuiccManager.ERROR_TIME_OUT:
                                            errorMessage = "Timed out while waiting for an operation to complete. i.e restart, disable, switch reset etc.";
                                            break;
                                        case EuiccManager.ERROR_EUICC_MISSING:
                                            errorMessage = "eUICC is missing or defective on the device.";
                                            break;
                                        case EuiccManager.ERROR_UNSUPPORTED_VERSION:
                                            errorMessage = "The eUICC card (hardware) version is incompatible with the software.";
                                            break;
                                        case EuiccManager.ERROR_SIM_MISSING:
                                            errorMessage = "No SIM card is available in the device.";
                                            break;
                                        case EuiccManager.ERROR_INSTALL_PROFILE:
                                            errorMessage = "Failure to load the profile onto the eUICC card. e.g 1. iccid of the profile already exists on the eUICC. 2. GSMA(.22 v2.2) Profile Install Result - installFailedDueToDataMismatch 3. operation was interrupted 4. SIMalliance error in PEStatus(SGP.22 v2.2 section 2.5.6.1)";
                                            break;
                                        case EuiccManager.ERROR_DISALLOWED_BY_PPR:
                                            errorMessage = "Failed to load profile onto eUICC due to Profile Poicly Rules.";
                                            break;
                                        case EuiccManager.ERROR_ADDRESS_MISSING:
                                            errorMessage = "Address is missing e.g SMDS/SMDP address is missing.";
                                            break;
                                        case EuiccManager.ERROR_CERTIFICATE_ERROR:
                                            errorMessage = "Certificate needed for authentication is not valid or missing. E.g SMDP/SMDS authentication failed.";
                                            break;
                                        case EuiccManager.ERROR_NO_PROFILES_AVAILABLE:
                                            errorMessage = "No profiles available.";
                                            break;
                                        case EuiccManager.ERROR_CONNECTION_ERROR:
                                            errorMessage = "Failure to create a connection.";
                                            break;
                                        case EuiccManager.ERROR_INVALID_RESPONSE:
                                            errorMessage = "Response format is invalid. e.g SMDP/SMDS response contains invalid json, header or/and ASN1.";
                                            break;
                                        case EuiccManager.ERROR_OPERATION_BUSY:
                                            errorMessage = "The operation is currently busy, try again later.";
                                            break;
                                    }


                                    String errorDescriptionJson;
                                    JSONObject jsonObject = null;
                                    // Example: detailed code ERROR_TIME_OUT on API 30+ with an
                                    // operation code extra of 5 gives an object with errorCode set
                                    // to that constant's value, errorMessage the timeout text, and
                                    // operationCode "5" as a string, since extraInfo holds only
                                    // strings.
                                    try {
                                         jsonObject = new JSONObject();
                                         jsonObject.put("errorCode", detailCode);
                                        jsonObject.put("errorMessage", errorMessage);

                                        // Extra keys are added after errorCode and errorMessage;
                                        // none of the four extra key names clash with those two,
                                        // so neither is overwritten.
                                        for ( HashMap.Entry<String, String> item: extraInfo.entrySet()) {
                                            jsonObject.put(item.getKey(),item.getValue());
                                        }


                                        errorDescriptionJson = jsonObject.toString();
                                    } catch (JSONException e) {
                                        // If building the JSON throws, the caller receives only
                                        // the detailed code as a decimal string.
                                        errorDescriptionJson = String.valueOf(detailCode);
                                    }

                                    // Both branches above assign errorDescriptionJson, so onError
                                    // gets either the JSON text or the bare code.
                                    callback.onError(errorDescriptionJson);
                                    activity.unregisterReceiver(this);
                                    break;
                                }
                            }
                        }
                    }
                };
        // Unlike delete and switch, the receiver is registered before the PendingIntent is built;
        // both still happen before downloadSubscription starts.
        activity.registerReceiver(downloadReceiver,
                new IntentFilter(DOWNLOAD_SUBSCRIPTION_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // Request code 0 and the download action; its action keeps it distinct from the delete and
        // switch PendingIntents.
        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(activity, 0,
                        new Intent(DOWNLOAD_SUBSCRIPTION_ACTION).setPackage(activity.getPackageName()),
                        pendingIntentFlags);

        // Builds the subscription from the activation code alone; no confirmation code is set.
        DownloadableSubscription downloadableSubscription =
                DownloadableSubscription.forActivationCode(activationCode);

        // switchAfterDownload is unboxed here, so a null Boolean throws NullPointerException
        // before any download starts, with the receiver already registered.
        euiccManager.downloadSubscription(downloadableSubscription, switchAfterDownload, deletePendingIntent);

    }
}

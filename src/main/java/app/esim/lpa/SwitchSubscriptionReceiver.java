/*
 * Receives the result broadcast for EsimLpaManager.switchSubscription, the switch to a given
 * profile, and maps it to the caller's callback. Success calls onSuccess and a non-resolvable
 * error calls onFailure; both then unregister the receiver from the manager's activity. For a
 * resolvable error it asks the platform to show its resolution screen, passing the received
 * intent. It stays registered so the result after the user acts arrives here too.
 */
package app.esim.lpa;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.telephony.euicc.EuiccManager;
import android.util.Log;

import com.mellano.iot.mobile.esim.sdk.ESimManager;

public final class SwitchSubscriptionReceiver extends BroadcastReceiver {

    public final EsimLpaManager manager;
    public final SwitchCallback callback;

    @Override
    public final void onReceive(Context context, Intent intent) {

        int RESULT_OK = EsimLpaManager.RESULT_OK;
        final String TAG = "e";

        final String SWITCH_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.switch_subscription";

        Log.d(TAG, "switchReceiver onReceive: " + intent.toString());
        String action = intent.getAction();
        // switchToNoSubscription uses the same action, so this check does not tell the two
        // operations apart; any switch result broadcast passes.
        if (!SWITCH_SUBSCRIPTION_ACTION.equals(action)) {
            return;
        }

        int detailCode = intent.getIntExtra(
                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0);

        int resultCode = this.getResultCode();
        Log.d(TAG, "resultCode: " + resultCode);

        // Other result codes are dropped: no callback runs and the receiver stays registered.
        switch (resultCode) {
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK: {
                callback.onSuccess();
                manager.activity.unregisterReceiver(this);
                break;
            }
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR: {
                try {

                    // Let the user resolve the error; the outcome arrives on the same action
                    Intent fakeUserActionIntent = new Intent(SWITCH_SUBSCRIPTION_ACTION);
                    fakeUserActionIntent.setPackage(context.getPackageName());
                    PendingIntent pendingIntent =
                            PendingIntent.getBroadcast(context, 0,
                                    fakeUserActionIntent, manager.pendingIntentFlags);
                    // The received intent goes back to the platform so the switch can resume after
                    // the user acts; the result then arrives as a broadcast of pendingIntent.
                    manager.euiccManager.startResolutionActivity(manager.activity,
                            0, intent, pendingIntent);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            }
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR: {
                // Unregistering here and in the success case means a later broadcast on this
                // action no longer reaches this instance.
                callback.onFailure();
                manager.activity.unregisterReceiver(this);
                break;
            }
        }
    }

    public SwitchSubscriptionReceiver(EsimLpaManager manager,
                                      ESimManager.ResultCallbackHandler callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }
}

/*
 * Receives the platform's result broadcast for an eSIM profile deletion started by
 * EsimLpaManager.deleteSubscription. It turns that broadcast into a numeric result on the caller's
 * handler: 0 when the deletion succeeded, 1 when it failed. A resolvable error instead opens the
 * platform's resolution screen and leaves the receiver registered, so the follow-up broadcast on
 * the same action comes back through onReceive.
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

public final class DeleteSubscriptionReceiver extends BroadcastReceiver {

    public final EsimLpaManager manager;
    public final DeleteCallback callback;

    @Override
    public final void onReceive(Context context, Intent intent) {

        int RESULT_OK = EsimLpaManager.RESULT_OK;
        final String TAG = "e";

        final String DELETE_SUBSCRIPTION_ACTION =
                "com.mellano.iot.mobile.esim.sdk.lpa.delete_subscription";

        Log.d(TAG, "deleteReceiver onReceive: " + intent.toString());
        String action = intent.getAction();
        // The receiver is registered with a filter for this action alone, so this check only
        // guards against a mismatched intent; any other action is ignored.
        if (!DELETE_SUBSCRIPTION_ACTION.equals(action)) {
            return;
        }

        int detailCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0);

        int resultCode = this.getResultCode();
        Log.d(TAG, "resultCode: " + resultCode);

        // Result codes other than the three handled ones run no callback and leave the receiver
        // registered.
        switch (resultCode) {
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK: {
                ESimManager.DeleteResultHandler handler = (ESimManager.DeleteResultHandler) callback;
                handler.response.setResult(0);
                handler.listener.onResponse(handler.response);
                // Unregistering from the same activity it was registered on ends this operation; a
                // later broadcast no longer reaches this instance.
                manager.activity.unregisterReceiver(this);
                break;
            }
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR: {
                try {

                    // Let the user resolve the error; the outcome arrives on the same action
                    Intent fakeUserActionIntent = new Intent(DELETE_SUBSCRIPTION_ACTION);
                    fakeUserActionIntent.setPackage(context.getPackageName());
                    // Same action, package and request code 0 as the original PendingIntent, so
                    // with FLAG_UPDATE_CURRENT the platform hands back a matching token rather
                    // than a new one.
                    PendingIntent pendingIntent =
                            PendingIntent.getBroadcast(context, 0,
                                    fakeUserActionIntent, manager.pendingIntentFlags);
                    manager.euiccManager.startResolutionActivity(manager.activity, 0, intent, pendingIntent);

                } catch (IntentSender.SendIntentException e) {
                    // If the resolution screen cannot be started, the error is only printed; no
                    // callback runs and the receiver stays registered.
                    e.printStackTrace();
                }
                break;
            }
            case EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR: {
                ESimManager.DeleteResultHandler handler = (ESimManager.DeleteResultHandler) callback;
                handler.response.setResult(1);
                handler.listener.onResponse(handler.response);
                manager.activity.unregisterReceiver(this);
                break;
            }
        }
    }

    public DeleteSubscriptionReceiver(EsimLpaManager manager,
                                      ESimManager.DeleteResultHandler callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }
}

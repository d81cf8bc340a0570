/*
 * Bridges to the system eSIM activation screen. onCreate copies the QR scanner flag from its own
 * intent into an ACTION_START_EUICC_ACTIVATION intent and launches it through the activity result
 * API. The result goes to the callback in the shared LuiCallbackHolder, which the factory also
 * creates, and the activity then finishes.
 */
package com.mellano.iot.mobile.esim.sdk.lpa.lui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import lui.LuiCallbackHolder;

/**
 * LuiDownloadLauncherActivity starts the system eSIM activation (LUI) activity and reports its result to the registered callback
 */
public class LuiDownloadLauncherActivity extends ComponentActivity {

  /**
   * RESULT_OK maps to onSuccess, RESULT_CANCELED to the error text "Canceled", and any other code
   * to the ActivityResult's string form; with no callback set the result is dropped, but the
   * activity still finishes.
   */
  private void handleResult(LuiCallbackHolder callbackHolder, ActivityResult activityResult) {
    if (callbackHolder.callback != null) {
      if (activityResult.getResultCode() == Activity.RESULT_OK) {
        callbackHolder.callback.onSuccess();
      } else {
        int resultCode = activityResult.getResultCode();
        callbackHolder.callback.onError(resultCode == Activity.RESULT_CANCELED
                ? "Canceled"
                : activityResult.toString());
      }
    }
    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // The flag defaults to false when the starting intent lacks the extra.
    boolean useQrScanner =
            intent.getBooleanExtra(EuiccManager.EXTRA_USE_QR_SCANNER, false);

    if (LuiCallbackHolder.instance == null) {
      LuiCallbackHolder.instance = new LuiCallbackHolder();
    }

    LuiCallbackHolder callbackHolder = LuiCallbackHolder.instance;

    // Registration runs on every onCreate, as the result API requires before the activity starts,
    // so a recreated activity can still receive the pending result.
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            activityResult -> handleResult(callbackHolder, activityResult));

    Intent launchIntent = new Intent(EuiccManager.ACTION_START_EUICC_ACTIVATION);
    launchIntent.putExtra(EuiccManager.EXTRA_USE_QR_SCANNER, useQrScanner);
    // Launching only on a first creation keeps a recreation, such as after rotation, from opening
    // a second activation screen.
    if (savedInstanceState == null) {
      launcher.launch(launchIntent);
    }
  }
}

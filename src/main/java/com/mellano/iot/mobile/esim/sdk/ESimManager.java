/*
 * Puts the eUICC's profile manager and the activation web service behind one object.
 * downloadProfile validates and trims an activation code, reports the start, then hands the
 * download to the LPA with an adapter sharing the same response. Each server call builds a
 * request, sends it with loginManager's token and wraps the caller's ResponseCallback in two
 * handler layers. The fields are set only by the constructor, so a null lpaManager stays null and
 * both eUICC methods refuse.
 */
package com.mellano.iot.mobile.esim.sdk;

import android.telephony.TelephonyManager;

import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse;
import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;

import app.esim.lpa.EsimLpaManager;
import app.esim.lpa.EsimOperations;
import app.esim.lpa.SwitchCallback;
import callback.ActivationManager;
import callback.ActivationService;
import callback.CancelSubscriptionCallback;
import callback.DeleteCallback;
import callback.GetIccidCallback;
import callback.TransferProfileCallback;
import com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACRequest;
import callback.ServiceCallback;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionRequest;
import error.SdkError;
import subscription.SubscriptionHelper;

/**
 * The SDK's entry point, made by {@link ESimManagerFactory}: the device's eSIM capability and the
 * download of a profile onto its eUICC. The eUICC parts are null below Android P.
 */
public class ESimManager {
  public static final String LOG_TAG = "ESimManager";

  public final ActivationService loginManager;
  public final ActivationManager activationManager;
  /**
   * Declared as EsimOperations though the constructor takes an EsimLpaManager; canDownloadProfile
   * and downloadProfile both test it for null before any use.
   */
  public final EsimOperations lpaManager;
  public final SubscriptionHelper subscriptionHelper;
  public final TelephonyManager telephonyManager;

  public ESimManager(ActivationService activationService, ActivationManager activationManager,
      EsimLpaManager esimLpaManager, SubscriptionHelper subscriptionHelper, TelephonyManager telephonyManager) {
    this.loginManager = activationService;
    this.activationManager = activationManager;
    this.lpaManager = esimLpaManager;
    this.subscriptionHelper = subscriptionHelper;
    this.telephonyManager = telephonyManager;
  }

  /**
   * Result 0 when the device has an enabled eUICC that can take a profile, 1 otherwise.
   */
  public BaseResponse canDownloadProfile() {
    BaseResponse response = new BaseResponse();
    // Testing null first means a device without an LPA manager gets 1 instead of a
    // NullPointerException; a present but disabled manager also gets 1.
    response.setResult(lpaManager != null && lpaManager.isEnabled() ? 0 : 1);
    return response;
  }

  /**
   * Downloads the profile of an activation code onto the eUICC and switches to it. A code of
   * another format is refused with SDKERR-6; a failed download reports SDKERR-3.
   */
  public void downloadProfile(String activationCode, ActivationCallback callback) {
    ActivateResponse response = new ActivateResponse();
    // The manager test comes first, so the error path never touches a null manager, and a null
    // code fails isValidActivationCodeFormat rather than throwing. The error response carries the
    // code exactly as given, untrimmed.
    if (lpaManager == null || !isValidActivationCodeFormat(activationCode)) {
      response.setResult(1);
      response.setErrorCode("SDKERR-6");
      response.setErrorMessage("Invalid activation code: " + activationCode);
      response.setActivationCode(activationCode);
      callback.onActivationError(response);
      return;
    }
    // Trimming waits until after validation because trimActivationCode calls trim() and would
    // throw on null; " LPA:1$host$ABC " becomes "1$host$ABC".
    String code = trimActivationCode(activationCode);
    response.setResult(0);
    response.setActivationCode(code);
    // Called before downloadSubscription is invoked, so for a valid code the caller always hears
    // started before any outcome the adapter reports.
    callback.onActivationStarted(response);
    // The adapter receives this same response, so whatever it reports carries the trimmed code and
    // the result set above.
    lpaManager.downloadSubscription(code, true, new ActivationCallbackAdapter(callback, response));
  }

  /**
   * Cancels the subscription of an ICCID on the SDK's server; the callback gets the activation
   * status, or the error (SDKERR-9 when the call fails).
   */
  public void cancelSubscription(String iccid, ResponseCallback callback) {
    CancelSubscriptionRequest request = new CancelSubscriptionRequest();
    request.setIccid(iccid);
    com.mellano.iot.mobile.esim.sdk.model.CancelSubscriptionResponse response =
        new com.mellano.iot.mobile.esim.sdk.model.CancelSubscriptionResponse();
    // Two classes share the name here: the fully qualified one in this package fills response and
    // calls the caller's callback, while the nested one wraps it and sends an unauthorized outcome
    // to its failure path. The token is whatever loginManager holds at this moment.
    activationManager.cancelSubscription(request, loginManager.token, new CancelSubscriptionCallback(activationManager,
        new CancelSubscriptionHandler(new com.mellano.iot.mobile.esim.sdk.CancelSubscriptionHandler(response, callback))));
  }

  /**
   * Looks up the ICCID of an activation code on the SDK's server; the callback gets it, or the
   * error (SDKERR-9 when the call fails).
   */
  public void getIccid(String activationCode, ResponseCallback callback) {
    GetIccidByACRequest request = new GetIccidByACRequest();
    request.setActivationCode(activationCode);
    com.mellano.iot.mobile.esim.sdk.model.GetIccidByActivationCodeResponse response =
        new com.mellano.iot.mobile.esim.sdk.model.GetIccidByActivationCodeResponse();
    // Same two-layer wrapping as cancelSubscription, with the lookup's own response type.
    activationManager.getIccid(request, loginManager.token, new GetIccidCallback(activationManager,
        new GetIccidHandler(new com.mellano.iot.mobile.esim.sdk.GetIccidHandler(response, callback))));
  }

  /**
   * Transfers a subscription to a new eSIM profile on the SDK's server; the callback gets the new
   * profile's ICCID, activation code and QR image, or the error (SDKERR-9 when the call fails).
   */
  public void transferSubscription(TransferSubscriptionRequest request, ResponseCallback callback) {
    com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionResponse response =
        new com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionResponse();
    // The caller's request is passed straight through, with no checks here; the wrapping matches
    // cancelSubscription's.
    activationManager.transferProfile(request, loginManager.token, new TransferProfileCallback(activationManager,
        new TransferSubscriptionHandler(new com.mellano.iot.mobile.esim.sdk.TransferSubscriptionHandler(response, callback))));
  }

  /**
   * Hands a server call's outcome to the SDK's handler; a refused token counts as a failure.
   */
  public static class CancelSubscriptionHandler implements DeleteCallback.Listener {
    private final ServiceCallback.Listener handler;

    CancelSubscriptionHandler(ServiceCallback.Listener handler) {
      this.handler = handler;
    }

    @Override
    public void onResult(SdkError result) {
      // Any result, error or not, goes unchanged to the handler's onResult.
      handler.onResult(result);
    }

    @Override
    public void onUnauthorized(SdkError error) {
      // A refused token reaches onFailure, so the caller sees it the same way as a failed call.
      handler.onFailure(error);
    }
  }

  /**
   * The same for a transfer.
   */
  public static final class TransferSubscriptionHandler extends CancelSubscriptionHandler {
    /**
     * Only the type differs; both outcomes are handled exactly as in the parent.
     */
    TransferSubscriptionHandler(ServiceCallback.Listener handler) {
      super(handler);
    }
  }

  /**
   * The same for an ICCID lookup.
   */
  public static final class GetIccidHandler extends CancelSubscriptionHandler {
    GetIccidHandler(ServiceCallback.Listener handler) {
      super(handler);
    }
  }

  /**
   * An SGP.22 activation code: "1$" + SM-DP+ address + "$" + matching id, optionally after "LPA:".
   */
  boolean isValidActivationCodeFormat(String activationCode) {
    // matches() needs the whole trimmed string to fit: "1$", an address of at least one non-$
    // character, "$", a matching id that may be empty, then optionally "$" and anything.
    // "LPA:1$host$ABC" passes as "1$host$ABC"; "1$$ABC" fails on the empty address and
    // "2$host$ABC" on the leading digit.
    return activationCode != null && trimActivationCode(activationCode).matches("1\\$[^$]+\\$[^$]*(\\$.*)?");
  }

  /**
   * The code as the LPA takes it: without surrounding blanks and the "LPA:" prefix.
   */
  String trimActivationCode(String activationCode) {
    String code = activationCode.trim();
    // The prefix test is case-sensitive, so "lpa:1$host$ABC" keeps its prefix and then fails
    // validation; substring(4) drops exactly the four characters of "LPA:".
    return code.startsWith("LPA:") ? code.substring(4) : code;
  }

  /**
   * Hands a deletion's outcome to the listener through the shared response.
   */
  public static final class DeleteResultHandler implements app.esim.lpa.DeleteCallback {
    public final BaseResponse response;
    public final ResponseCallback listener;

    public DeleteResultHandler(BaseResponse response, ResponseCallback listener) {
      this.response = response;
      this.listener = listener;
    }
  }

  /**
   * Hands a switch's outcome to the listener: result 0 on success, 1 on failure.
   */
  public static class ResultCallbackHandler implements SwitchCallback {
    public final BaseResponse response;
    public final ResponseCallback listener;

    public ResultCallbackHandler(BaseResponse response, ResponseCallback listener) {
      this.response = response;
      this.listener = listener;
    }

    @Override
    public void onSuccess() {
      // Both outcomes reuse the one response and change only result, leaving any error code and
      // message as they were.
      response.setResult(0);
      listener.onResponse(response);
    }

    @Override
    public void onFailure() {
      response.setResult(1);
      listener.onResponse(response);
    }
  }

  /**
   * The same for a switch to no subscription.
   */
  public static final class ResultCallbackHandlerAlt extends ResultCallbackHandler {
    /**
     * Adds nothing: switch outcomes are reported exactly as by the parent.
     */
    public ResultCallbackHandlerAlt(BaseResponse response, ResponseCallback listener) {
      super(response, listener);
    }
  }
}

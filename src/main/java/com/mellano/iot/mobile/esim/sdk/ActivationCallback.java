/*
 * Stages of one activation: downloadProfile calls onActivationError for a refused code, else
 * onActivationStarted before downloading.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse;

/**
 * Reports an activation: started once the code is known, then success or error.
 */
public interface ActivationCallback {
  void onActivationStarted(ActivateResponse response);

  void onActivationSuccess(ActivateResponse response);

  void onActivationError(ActivateResponse response);
}

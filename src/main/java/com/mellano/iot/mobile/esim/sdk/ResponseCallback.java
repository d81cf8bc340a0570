/*
 * Single-method callback that ESimManager's server calls and switch handlers report through.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;

/**
 * Receives an SDK call's response, its result set to 0 or 1.
 */
public interface ResponseCallback {
    void onResponse(BaseResponse response);
}

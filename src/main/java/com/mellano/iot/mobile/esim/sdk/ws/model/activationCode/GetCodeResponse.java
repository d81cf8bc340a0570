/*
 * Extends BaseResponse with an activation code and an ICCID under the keys "activationCode" and
 * "iccid". Unlike TransferSubscriptionResponse, it has no QR image and relies on BaseResponse's
 * toJson instead of overriding it.
 */
package com.mellano.iot.mobile.esim.sdk.ws.model.activationCode;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetCodeResponse extends BaseResponse {
    @SerializedName(value = "activationCode")
    private String activationCode;

    @SerializedName(value = "iccid")
    private String iccid;

    public String getActivationCode() {
        return activationCode;
    }

    public String getIccid() {
        return iccid;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

}

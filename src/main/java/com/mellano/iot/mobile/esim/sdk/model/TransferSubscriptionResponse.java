/*
 * Extends BaseResponse with the activation code, ICCID and QR image of a transfer, and serialises
 * itself with a plain Gson, which also writes the inherited fields.
 */
package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TransferSubscriptionResponse extends BaseResponse {
    @SerializedName("activationCode")
    private String activationCode = null;

    @SerializedName("iccid")
    private String iccid =null;

    private String qrImage = null;


    /**
     * A default Gson omits null fields, so an unset qrImage is absent from the output rather than
     * written as null.
     */
    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getIccid() {
        return iccid;
    }

    public String getQrImage() {
        return qrImage;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }
}

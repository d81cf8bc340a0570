/*
 * Response body of a profile transfer: outcome enum, error description and the new profile's
 * ICCID, activation code and QR image, on top of BaseResponse's fields. Unlike its siblings it has
 * no adapter factory, so Gson binds it by its default rules.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The activation web service's TransferProfileResponse body (written from the SDK's callers).
 */
public class TransferProfileResponse extends BaseResponse {
    private CallResultEnum callResult;
    /**
     * A field of its own, apart from the inherited errorMessage; Gson reads each from its own key.
     */
    private String errorDescription;
    private String iccid;
    private String activationCode;
    /**
     * Held as a string, in whatever text form the server sends the image.
     */
    private String qrImage;

    public CallResultEnum getCallResult() {
        return callResult;
    }

    public void setCallResult(CallResultEnum callResult) {
        this.callResult = callResult;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getQrImage() {
        return qrImage;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }

    /**
     * The outcome the server reports: 0 for success, 1 for an error with its code and message.
     */
    public enum CallResultEnum {
        /**
         * The annotations give the JSON names "0" and "1"; an unknown value reads as null.
         */
        @SerializedName("0")
        _0("0"),
        @SerializedName("1")
        _1("1");

        private final String value;

        CallResultEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

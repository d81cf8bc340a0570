/*
 * Carries the nine text fields of a subscription transfer request, with JSON keys fixed by
 * @SerializedName and every field starting as null. An instance is filled either through the
 * setters or in one step by fromJson, which maps JSON text onto the fields.
 */
package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TransferSubscriptionRequest {

    @SerializedName("organizationId")
    private String organizationId = null;

    @SerializedName("userId")
    private String userId = null;

    @SerializedName("msisdn")
    private String msisdn = null;

    @SerializedName("imsi")
    private String imsi = null;

    @SerializedName("deviceType")
    private String deviceType = null;

    /**
     * submitOrder and sendEmail are Strings, not booleans, so whatever text the caller or the JSON
     * supplies is kept as is.
     */
    @SerializedName("submitOrder")
    private String submitOrder = null;

    @SerializedName("iccid")
    private String iccid = null;

    @SerializedName("profileType")
    private String profileType = null;

    @SerializedName("sendEmail")
    private String sendEmail = null;


    /**
     * Despite the parameter name, the input must be a JSON object whose keys match the annotation
     * values; unknown keys are ignored and absent ones stay null. Gson returns null for null input
     * and throws JsonSyntaxException on malformed text. A fresh default Gson is built on each
     * call, so none of the adapters registered in JSON apply here.
     */
    public static TransferSubscriptionRequest fromJson(String jsonArray) {
        return new Gson().fromJson(jsonArray, TransferSubscriptionRequest.class);
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getSendEmail() {
        return sendEmail;
    }

    public String getSubmitOrder() {
        return submitOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setSubmitOrder(String submitOrder) {
        this.submitOrder = submitOrder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

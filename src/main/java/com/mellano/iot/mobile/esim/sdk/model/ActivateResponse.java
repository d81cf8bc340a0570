package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the {@link BaseResponse} implementation of an activate request. It contains the information required to initiate an eSIM profile download
 */
public class ActivateResponse extends BaseResponse {

  /**
   * Gson also serializes fields declared in BaseResponse, so toJson output includes them alongside
   * these.
   */
  @SerializedName("activationCode")
  private String activationCode;

  @SerializedName("iccid")
  private String iccid;

  @SerializedName("progressBarUrl")
  private String progressBarUrl;

  /**
   * Kept as a raw string; nothing here parses it.
   */
  @SerializedName("progressBarUrlPostData")
  private String progressBarUrlPostData;

  /**
   * @return LPA activation code
   */
  public String getActivationCode() {
    return this.activationCode;
  }

  /**
   * @return iccid
   */
  public String getIccid() {
    return this.iccid;
  }

  /**
   * @return progress bar url
   */
  public String getProgressBarUrl() {
    return this.progressBarUrl;
  }

  /**
   * @return progress bar url post data
   */
  public String getProgressBarUrlPostData() {
    return this.progressBarUrlPostData;
  }

  /**
   * @param activationCode the activation code
   */
  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }

  /**
   * @param iccid the iccid
   */
  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  /**
   * @param progressBarUrl the progress bar url
   */
  public void setProgressBarUrl(String progressBarUrl) {
    this.progressBarUrl = progressBarUrl;
  }

  /**
   * @param progressBarUrlPostData the progress bar url post data
   */
  public void setProgressBarUrlPostData(String progressBarUrlPostData) {
    this.progressBarUrlPostData = progressBarUrlPostData;
  }

  /**
   * convert this to json
   * @return json
   */
  @Override
  public String toJson() {
    // A plain Gson instance skips null fields, so unset values are left out of the output rather
    // than written as null.
    return new Gson().toJson(this);
  }

}

package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the {@link BaseResponse} implementation returned by the profile status api method
 */
public class GetProfileStatusResponse extends BaseResponse {

  /**
   * Unlike ActivateResponse, the keys here are "progressBarURL" and "progressBarURLPostData" with
   * uppercase URL, so the two classes do not read each other's progress fields.
   */
  @SerializedName("activationCode")
  private String activationCode;

  @SerializedName("iccid")
  private String iccid;

  @SerializedName("progressBarError")
  private String progressBarError;

  /**
   * Held as a string, not a number; callers parse it themselves and must allow for null or
   * non-numeric text.
   */
  @SerializedName("progressBarPercentage")
  private String progressBarPercentage;

  @SerializedName("progressBarURL")
  private String progressBarURL;

  @SerializedName("progressBarURLPostData")
  private String progressBarURLPostData;

  /**
   * Both status strings are passed through as received; nothing here validates or maps them.
   */
  @SerializedName("smdpIccidStatus")
  private String smdpIccidStatus;

  @SerializedName("status")
  private String status;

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
   * @return progress bar error
   */
  public String getProgressBarError() {
    return this.progressBarError;
  }

  /**
   * @return progress bar percentage
   */
  public String getProgressBarPercentage() {
    return this.progressBarPercentage;
  }

  /**
   * @return progress bar url
   */
  public String getProgressBarURL() {
    return this.progressBarURL;
  }

  /**
   * @return progress bar url post data
   */
  public String getProgressBarURLPostData() {
    return this.progressBarURLPostData;
  }

  /**
   * @return smdp iccid status
   */
  public String getSmdpIccidStatus() {
    return this.smdpIccidStatus;
  }

  /**
   * @return status
   */
  public String getStatus() {
    return this.status;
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
   * @param progressBarError the progress bar error
   */
  public void setProgressBarError(String progressBarError) {
    this.progressBarError = progressBarError;
  }

  /**
   * @param progressBarPercentage the progress bar percentage
   */
  public void setProgressBarPercentage(String progressBarPercentage) {
    this.progressBarPercentage = progressBarPercentage;
  }

  /**
   * @param progressBarURL the progress bar url
   */
  public void setProgressBarURL(String progressBarURL) {
    this.progressBarURL = progressBarURL;
  }

  /**
   * @param progressBarURLPostData the progress bar url post data
   */
  public void setProgressBarURLPostData(String progressBarURLPostData) {
    this.progressBarURLPostData = progressBarURLPostData;
  }

  /**
   * @param smdpIccidStatus the smdp iccid status
   */
  public void setSmdpIccidStatus(String smdpIccidStatus) {
    this.smdpIccidStatus = smdpIccidStatus;
  }

  /**
   * @param status the status
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * converts this into json
   * @return json
   */
  @Override
  public String toJson() {
    // Output includes BaseResponse fields; null fields are omitted.
    return new Gson().toJson(this);
  }

}

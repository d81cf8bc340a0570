package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents an activate request
 */

public class ActivateRequest {

  /**
   * JSON keys come from SerializedName, so renaming a field keeps the wire format but changing an
   * annotation does not.
   */
  @SerializedName("deviceType")
  private String deviceType;

  @SerializedName("iccid")
  private String iccid;

  @SerializedName("imsi")
  private String imsi;

  @SerializedName("msisdn")
  private String msisdn;

  @SerializedName("profileType")
  private String profileType;

  /**
   * Boxed so a missing key stays null and can be told apart from false; the getter turns null into
   * true.
   */
  @SerializedName("switchAfterDownload")
  private Boolean switchAfterDownload;

  @SerializedName("userId")
  private String userId;

  /**
   * creates an instance of {@link ActivateRequest} from json
   *
   * @param json the request json
   * @return the {@link ActivateRequest} instance
   */
  public static ActivateRequest fromJson(String json) {
    // A null or empty string gives null, malformed JSON throws JsonSyntaxException, and keys
    // absent from the JSON leave their fields null.
    return new Gson().fromJson(json, ActivateRequest.class);
  }

  /**
   * @return device type
   */
  public String getDeviceType() {
    return this.deviceType;
  }

  /**
   * @return iccid
   */
  public String getIccid() {
    return this.iccid;
  }

  /**
   * @return imsi
   */
  public String getImsi() {
    return this.imsi;
  }

  /**
   * @return msisdn
   */
  public String getMsisdn() {
    return this.msisdn;
  }

  /**
   * @return profile type
   */
  public String getProfileType() {
    return this.profileType;
  }

  /**
   * @return switch after download flag, true when not set
   */
  public boolean getSwitchAfterDownload() {
    return this.switchAfterDownload != null ? this.switchAfterDownload : true;
  }

  /**
   * @return user id
   */
  public String getUserId() {
    return this.userId;
  }

  /**
   * @param deviceType the device type
   */
  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * @param iccid the iccid
   */
  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  /**
   * @param imsi the imsi
   */
  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  /**
   * @param msisdn the msisdn
   */
  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  /**
   * @param profileType the profile type
   */
  public void setProfileType(String profileType) {
    this.profileType = profileType;
  }

  /**
   * @param switchAfterDownload switch after download flag, true by default
   */
  public void setSwitchAfterDownload(Boolean switchAfterDownload) {
    // null is accepted and reads back as true.
    this.switchAfterDownload = switchAfterDownload;
  }

  /**
   * @param userId the user id
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

}

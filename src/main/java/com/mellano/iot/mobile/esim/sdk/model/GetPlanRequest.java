package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the Get Plan request
 */
public class GetPlanRequest {

  /**
   * All fields stay null unless set or present in the JSON; nothing here requires any one of them.
   */
  @SerializedName("imsi")
  private String imsi = null;

  @SerializedName("msisdn")
  private String msisdn = null;

  @SerializedName("userId")
  private String userId = null;

  /**
   * creating an instance of {@link GetPlanRequest} from json
   * @param json the json
   * @return GetPlanRequest
   */
  public static GetPlanRequest fromJson(String json) {
    // A null or empty string gives null; malformed JSON throws.
    return new Gson().fromJson(json, GetPlanRequest.class);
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
   * @return user id
   */
  public String getUserId() {
    return this.userId;
  }

  /**
   * @param imsi imsi
   */
  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  /**
   * @param msisdn msisdn
   */
  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  /**
   * @param userId user id
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

}

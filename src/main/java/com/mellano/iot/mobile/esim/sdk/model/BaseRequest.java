package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a base request identifying a subscription by iccid, user id or subscription id
 */
public class BaseRequest {

  @SerializedName("iccid")
  private String iccid;

  /**
   * Primitive int, so a missing key leaves 0 and cannot be told apart from an explicit 0; iccid
   * and userId stay null when absent.
   */
  @SerializedName("subscriptionId")
  private int subscriptionId = 0;

  @SerializedName("userId")
  private String userId;

  /**
   * extracts the BaseRequest instance from json
   * @param json the json
   * @return {@link BaseRequest} instance
   */

  public static BaseRequest fromJson(String json) {
    // A null or empty string gives null; malformed JSON throws.
    return new Gson().fromJson(json, BaseRequest.class);
  }

  /**
   * @return iccid
   */
  public String getIccid() {
    return this.iccid;
  }

  /**
   * @return subscription id
   */
  public int getSubscriptionId() {
    return this.subscriptionId;
  }

  /**
   * @return user id
   */
  public String getUserId() {
    return this.userId;
  }

  /**
   * @param iccid the iccid
   */
  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  /**
   * @param subscriptionId the subscription id
   */
  public void setSubscriptionId(int subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  /**
   * @param userId the user id
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

}

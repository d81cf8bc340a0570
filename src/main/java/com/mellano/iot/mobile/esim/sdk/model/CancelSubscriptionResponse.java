package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents {@link BaseResponse} implementation returned by a cancel subscription request
 */
public class CancelSubscriptionResponse extends BaseResponse {

  /**
   * Stays null when the response carries no activationStatus key.
   */
  @SerializedName("activationStatus")
  private String activationStatus = null;

  /**
   * @return activation status
   */
  public String getActivationStatus() {
    return this.activationStatus;
  }

  /**
   * @param activationStatus the activation status
   */
  public void setActivationStatus(String activationStatus) {
    this.activationStatus = activationStatus;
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

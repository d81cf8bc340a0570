package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the request for getting an iccid by activation code
 */
public class GetIccidByActivationCodeRequest {

  /**
   * The only field; stays null when the JSON has no activationCode key.
   */
  @SerializedName("activationCode")
  private String activationCode = null;

  /**
   * creates a {@link GetIccidByActivationCodeRequest} instance from json
   * @param json the json
   * @return {@link GetIccidByActivationCodeRequest} instance
   */
  public static GetIccidByActivationCodeRequest fromJson(String json) {
    // A null or empty string gives null; malformed JSON throws.
    return new Gson().fromJson(json, GetIccidByActivationCodeRequest.class);
  }

  /**
   * @return activation code
   */
  public String getActivationCode() {
    return this.activationCode;
  }

  /**
   * @param activationCode activation code
   */
  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }

}

package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents {@link BaseResponse} implementation returned by get iccid by activation code request api method
 */
public class GetIccidByActivationCodeResponse extends BaseResponse {

  /**
   * Stays null when the response has no iccid key, and toJson then leaves it out.
   */
  @SerializedName("iccid")
  private String iccid = null;

  /**
   * @return iccid if successful
   */
  public String getIccid() {
    return this.iccid;
  }

  /**
   * @param iccid the iccid
   */
  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  /**
   * converts this into json
   * @return json
   */
  @Override
  public String toJson() {
    return new Gson().toJson(this);
  }

}

package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the request for getting all customer services
 */
public class GetAllCustomerServicesRequest {

  /**
   * All fields default to null and stay null for keys missing from the JSON; nothing here checks
   * that at least one identifier is set.
   */
  @SerializedName("carrierSpecific")
  private String carrierSpecific = null;

  @SerializedName("imsi")
  private String imsi = null;

  @SerializedName("msisdn")
  private String msisdn = null;

  @SerializedName("userId")
  private String userId = null;

  /**
   * extracts the {@link GetAllCustomerServicesRequest} instance from json
   * @param json the json
   * @return {@link GetAllCustomerServicesRequest} instance
   */
  public static GetAllCustomerServicesRequest fromJson(String json) {
    // A null or empty string gives null; malformed JSON throws.
    return new Gson().fromJson(json, GetAllCustomerServicesRequest.class);
  }

  /**
   * @return carrier specific custom string
   */
  public String getCarrierSpecific() {
    return carrierSpecific;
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
   * @param carrierSpecific carrier specific string
   */
  public void setCarrierSpecific(String carrierSpecific) {
    this.carrierSpecific = carrierSpecific;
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

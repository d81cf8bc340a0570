package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents {@link BaseResponse} implementation returned by get all customer services api
 */
public class GetAllCustomerServicesResponse extends BaseResponse {
  /**
   * null, not empty, when the key is absent, so callers must check before iterating.
   */
  @SerializedName("serviceList")
  private List<OneService> serviceList;

  /**
   * @return service list
   */
  public List<OneService> getserviceList() {
    return this.serviceList;
  }

  /**
   * @param serviceList service list
   */
  public void setServiceList(List<OneService> serviceList) {
    this.serviceList = serviceList;
  }

  /**
   * convert this to json
   * @return json
   */
  @Override
  public String toJson() {
    // Null fields, including a missing serviceList, are omitted.
    return new Gson().toJson(this);
  }

}

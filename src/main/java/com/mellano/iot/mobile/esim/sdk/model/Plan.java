package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a Plan object with its id and details
 */
public class Plan {
  /**
   * Both fields stay null when their keys are absent; planDetails is read as a nested PlanDetail
   * object.
   */
  @SerializedName("planDetails")
  private PlanDetail planDetails = null;

  @SerializedName("planId")
  private String planId = null;

  /**
   * @return plan detail
   */
  public PlanDetail getPlanDetails() {
    return this.planDetails;
  }

  /**
   * @return plan id
   */
  public String getPlanId() {
    return this.planId;
  }

  /**
   * @param planDetails plan detail
   */
  public void setPlanDetails(PlanDetail planDetails) {
    this.planDetails = planDetails;
  }

  /**
   * @param planId plan id
   */
  public void setPlanId(String planId) {
    this.planId = planId;
  }

}

/*
 * Base for the SDK's responses and for the activation service's response bodies, which extend it;
 * its three fields serialize under the JSON names annotated on them.
 */
package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * What every SDK response carries: the result (0 success, 1 error) and, on error, the code and
 * message.
 */
public class BaseResponse {
  /**
   * An int defaults to 0, so a response whose result is never set reads as success.
   */
  @SerializedName("result")
  private int result;
  @SerializedName("errorCode")
  private String errorCode;
  @SerializedName("errorMessage")
  private String errorMessage;

  /**
   * This response as JSON.
   */
  public String toJson() {
    // A new Gson per call; it serializes the runtime class, so subclass fields are written too,
    // and by default it leaves out null fields.
    return new Gson().toJson(this);
  }

  public int getResult() {
    return result;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}

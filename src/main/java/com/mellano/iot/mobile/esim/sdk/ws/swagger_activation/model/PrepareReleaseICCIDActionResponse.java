/*
 * Holds the fields of one activation-service response: a two-valued call result, an action id and
 * fifteen optional strings, and maps them to and from JSON through Gson. Each field is bound to
 * its JSON key by a SERIALIZED_NAME constant and can be set through a plain setter or a chaining
 * setter. When Gson reads this type through CustomTypeAdapterFactory, the JSON is first parsed
 * into a tree and checked by validateJsonObject against the static openapiFields and
 * openapiRequiredFields sets, and only then bound to fields. fromJson and toJson route through the
 * shared JSON.gson instance.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Mutable value object whose equality, hash and text form are all computed from the same seventeen
 * fields, so a new field has to be added to equals, hashCode, toString and openapiFields together,
 * or two objects that differ only in that field will compare equal and validation will reject its
 * key.
 */
public class PrepareReleaseICCIDActionResponse {
  public static final String SERIALIZED_NAME_CALL_RESULT = "callResult";
  @SerializedName(SERIALIZED_NAME_CALL_RESULT)
  private CallResultEnum callResult;

  /**
   * Gets or Sets callResult
   */
  @JsonAdapter(CallResultEnum.Adapter.class)
   public enum CallResultEnum {
    /**
     * The JSON value is the string inside the parentheses, so "0" and "1" on the wire map to _0
     * and _1; the constant names are never written out.
     */
    _0("0"),
    
    _1("1");

    private String value;

    CallResultEnum(String value) {
      this.value = value;
    }
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Gives the wire value, so toString of the whole object prints callResult as 1 rather than
      // _1.
      return String.valueOf(value);
    }

    /**
     * Linear scan over the two constants comparing wire strings exactly; "1" returns _1, while
     * "2", " 1" or null all fall through and throw IllegalArgumentException because no stored
     * value equals them.
     */
    public static CallResultEnum fromValue(String value) {
      for (CallResultEnum b : CallResultEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<CallResultEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CallResultEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public CallResultEnum read(final JsonReader jsonReader) throws IOException {
        // JsonReader.nextString also accepts a number token and returns its text, so both "1" and
        // 1 in the JSON become _1; a boolean, object or array token makes the reader throw
        // instead.
        String value = jsonReader.nextString();
        return CallResultEnum.fromValue(value);
      }
    }
  }

  /**
   * Second required key: validateJsonObject rejects any input that lacks actionId, together with
   * callResult.
   */
  public static final String SERIALIZED_NAME_ACTION_ID = "actionId";
  @SerializedName(SERIALIZED_NAME_ACTION_ID)
  private String actionId;

  public static final String SERIALIZED_NAME_ACTIVATION_STATUS = "activationStatus";
  @SerializedName(SERIALIZED_NAME_ACTIVATION_STATUS)
  private String activationStatus;

  public static final String SERIALIZED_NAME_ERROR_CODE = "errorCode";
  @SerializedName(SERIALIZED_NAME_ERROR_CODE)
  private String errorCode;

  public static final String SERIALIZED_NAME_ERROR_MESSAGE = "errorMessage";
  @SerializedName(SERIALIZED_NAME_ERROR_MESSAGE)
  private String errorMessage;

  public static final String SERIALIZED_NAME_PROGRESS_BAR_ERROR = "progressBarError";
  @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_ERROR)
  private String progressBarError;

  public static final String SERIALIZED_NAME_PROGRESS_BAR_TECHNICAL_ERROR = "progressBarTechnicalError";
  @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_TECHNICAL_ERROR)
  private String progressBarTechnicalError;

  public static final String SERIALIZED_NAME_PROGRESS_BAR_U_R_L = "progressBarURL";
  @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_U_R_L)
  private String progressBarURL;

  public static final String SERIALIZED_NAME_PROGRESS_BAR_U_R_L_POST_DATA = "progressBarURLPostData";
  @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_U_R_L_POST_DATA)
  private String progressBarURLPostData;

  /**
   * The JSON key is QRImage while the Java field is qrImage; validation and the key sets work on
   * the JSON spelling, so a payload using "qrImage" is rejected as an unknown field.
   */
  public static final String SERIALIZED_NAME_QR_IMAGE = "QRImage";
  @SerializedName(SERIALIZED_NAME_QR_IMAGE)
  private String qrImage;

  public static final String SERIALIZED_NAME_ICCID = "iccid";
  @SerializedName(SERIALIZED_NAME_ICCID)
  private String iccid;

  public static final String SERIALIZED_NAME_ACTIVATION_CODE = "activationCode";
  @SerializedName(SERIALIZED_NAME_ACTIVATION_CODE)
  private String activationCode;

  public static final String SERIALIZED_NAME_DOWNLOAD_STATUS = "downloadStatus";
  @SerializedName(SERIALIZED_NAME_DOWNLOAD_STATUS)
  private String downloadStatus;

  /**
   * Field and key share the upper-case spelling QRURL, unlike the neighbouring qrImage and
   * qrURLPostData fields whose keys start with QR in capitals.
   */
  public static final String SERIALIZED_NAME_Q_R_U_R_L = "QRURL";
  @SerializedName(SERIALIZED_NAME_Q_R_U_R_L)
  private String QRURL;

  /**
   * Key QRURLPostData maps to the lower-case-started field qrURLPostData.
   */
  public static final String SERIALIZED_NAME_QR_U_R_L_POST_DATA = "QRURLPostData";
  @SerializedName(SERIALIZED_NAME_QR_U_R_L_POST_DATA)
  private String qrURLPostData;

  public static final String SERIALIZED_NAME_PROGRESS_BAR_PERCENTAGE = "progressBarPercentage";
  @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_PERCENTAGE)
  private String progressBarPercentage;

  public static final String SERIALIZED_NAME_CONFIRMATION_CODE = "confirmationCode";
  @SerializedName(SERIALIZED_NAME_CONFIRMATION_CODE)
  private String confirmationCode;

  /**
   * Every field starts as null; Gson's reflective delegate can build instances through this
   * constructor and then fill only the keys present in the JSON.
   */
  public PrepareReleaseICCIDActionResponse() {
  }

  /**
   * Chaining form of setQRURL: stores the value and returns this, so calls can be strung together,
   * e.g. new PrepareReleaseICCIDActionResponse().actionId("a").callResult(CallResultEnum._1).
   */
  public PrepareReleaseICCIDActionResponse QRURL(String QRURL) {
    
    this.QRURL = QRURL;
    return this;
  }

   /**
   * @return QRURL
  **/
  @Nullable
  public String getQRURL() {
    return QRURL;
  }


  public void setQRURL(String QRURL) {
    this.QRURL = QRURL;
  }


  /**
   * Chaining setter for the required actionId; like the other setters it accepts null and does no
   * checking, since validation only runs when JSON is read.
   */
  public PrepareReleaseICCIDActionResponse actionId(String actionId) {
    
    this.actionId = actionId;
    return this;
  }

   /**
   * @return actionId
  **/
  @Nonnull
  public String getActionId() {
    return actionId;
  }


  public void setActionId(String actionId) {
    this.actionId = actionId;
  }


  public PrepareReleaseICCIDActionResponse activationCode(String activationCode) {
    
    this.activationCode = activationCode;
    return this;
  }

   /**
   * @return activationCode
  **/
  @Nullable
  public String getActivationCode() {
    return activationCode;
  }


  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }


  public PrepareReleaseICCIDActionResponse activationStatus(String activationStatus) {
    
    this.activationStatus = activationStatus;
    return this;
  }

   /**
   * @return activationStatus
  **/
  @Nullable
  public String getActivationStatus() {
    return activationStatus;
  }


  public void setActivationStatus(String activationStatus) {
    this.activationStatus = activationStatus;
  }


  /**
   * Chaining setter for callResult; only the two enum constants or null can be stored, so the
   * field can never hold an unmapped wire value.
   */
  public PrepareReleaseICCIDActionResponse callResult(CallResultEnum callResult) {
    
    this.callResult = callResult;
    return this;
  }

   /**
   * Get callResult
   * @return callResult
  **/
  @Nonnull
  public CallResultEnum getCallResult() {
    return callResult;
  }


  public void setCallResult(CallResultEnum callResult) {
    this.callResult = callResult;
  }


  public PrepareReleaseICCIDActionResponse confirmationCode(String confirmationCode) {
    
    this.confirmationCode = confirmationCode;
    return this;
  }

   /**
   * @return confirmationCode
  **/
  @Nullable
  public String getConfirmationCode() {
    return confirmationCode;
  }


  public void setConfirmationCode(String confirmationCode) {
    this.confirmationCode = confirmationCode;
  }


  public PrepareReleaseICCIDActionResponse downloadStatus(String downloadStatus) {
    
    this.downloadStatus = downloadStatus;
    return this;
  }

   /**
   * @return downloadStatus
  **/
  @Nullable
  public String getDownloadStatus() {
    return downloadStatus;
  }


  public void setDownloadStatus(String downloadStatus) {
    this.downloadStatus = downloadStatus;
  }


  public PrepareReleaseICCIDActionResponse errorCode(String errorCode) {
    
    this.errorCode = errorCode;
    return this;
  }

   /**
   * @return errorCode
  **/
  @Nullable
  public String getErrorCode() {
    return errorCode;
  }


  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }


  public PrepareReleaseICCIDActionResponse errorMessage(String errorMessage) {
    
    this.errorMessage = errorMessage;
    return this;
  }

   /**
   * @return errorMessage
  **/
  @Nullable
  public String getErrorMessage() {
    return errorMessage;
  }


  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }


  public PrepareReleaseICCIDActionResponse progressBarError(String progressBarError) {
    
    this.progressBarError = progressBarError;
    return this;
  }

   /**
   * @return progressBarError
  **/
  @Nullable
  public String getProgressBarError() {
    return progressBarError;
  }


  public void setProgressBarError(String progressBarError) {
    this.progressBarError = progressBarError;
  }


  public PrepareReleaseICCIDActionResponse progressBarTechnicalError(String progressBarTechnicalError) {
    
    this.progressBarTechnicalError = progressBarTechnicalError;
    return this;
  }

   /**
   * @return progressBarTechnicalError
  **/
  @Nullable
  public String getProgressBarTechnicalError() {
    return progressBarTechnicalError;
  }


  public void setProgressBarTechnicalError(String progressBarTechnicalError) {
    this.progressBarTechnicalError = progressBarTechnicalError;
  }


  public PrepareReleaseICCIDActionResponse progressBarURL(String progressBarURL) {
    
    this.progressBarURL = progressBarURL;
    return this;
  }

   /**
   * @return progressBarURL
  **/
  @Nullable
  public String getProgressBarURL() {
    return progressBarURL;
  }


  public void setProgressBarURL(String progressBarURL) {
    this.progressBarURL = progressBarURL;
  }


  public PrepareReleaseICCIDActionResponse progressBarURLPostData(String progressBarURLPostData) {
    
    this.progressBarURLPostData = progressBarURLPostData;
    return this;
  }

   /**
   * @return progressBarURLPostData
  **/
  @Nullable
  public String getProgressBarURLPostData() {
    return progressBarURLPostData;
  }


  public void setProgressBarURLPostData(String progressBarURLPostData) {
    this.progressBarURLPostData = progressBarURLPostData;
  }


  public PrepareReleaseICCIDActionResponse qrImage(String qrImage) {
    
    this.qrImage = qrImage;
    return this;
  }

   /**
   * @return qrImage
  **/
  @Nullable
  public String getQrImage() {
    return qrImage;
  }


  public void setQrImage(String qrImage) {
    this.qrImage = qrImage;
  }


  public PrepareReleaseICCIDActionResponse iccid(String iccid) {
    
    this.iccid = iccid;
    return this;
  }

   /**
   * @return iccid
  **/
  @Nullable
  public String getIccid() {
    return iccid;
  }


  public void setIccid(String iccid) {
    this.iccid = iccid;
  }


  public PrepareReleaseICCIDActionResponse progressBarPercentage(String progressBarPercentage) {
    
    this.progressBarPercentage = progressBarPercentage;
    return this;
  }

   /**
   * @return progressBarPercentage
  **/
  @Nullable
  public String getProgressBarPercentage() {
    return progressBarPercentage;
  }


  public void setProgressBarPercentage(String progressBarPercentage) {
    this.progressBarPercentage = progressBarPercentage;
  }



  /**
   * Return true if this PrepareReleaseICCIDActionResponse object is equal to o.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-circuit skips the seventeen field comparisons when both references are the
    // same object.
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes rather than using instanceof, so a subclass instance is never
    // equal to a base instance, keeping equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrepareReleaseICCIDActionResponse prepareReleaseICCIDActionResponse = (PrepareReleaseICCIDActionResponse) o;
    // Objects.equals treats two nulls as equal, so two fresh instances from the no-arg constructor
    // compare equal, and an instance differing in just one field, e.g. errorCode "E1" versus null,
    // compares unequal.
    return Objects.equals(this.callResult, prepareReleaseICCIDActionResponse.callResult) &&
        Objects.equals(this.actionId, prepareReleaseICCIDActionResponse.actionId) &&
        Objects.equals(this.activationStatus, prepareReleaseICCIDActionResponse.activationStatus) &&
        Objects.equals(this.errorCode, prepareReleaseICCIDActionResponse.errorCode) &&
        Objects.equals(this.errorMessage, prepareReleaseICCIDActionResponse.errorMessage) &&
        Objects.equals(this.progressBarError, prepareReleaseICCIDActionResponse.progressBarError) &&
        Objects.equals(this.progressBarTechnicalError, prepareReleaseICCIDActionResponse.progressBarTechnicalError) &&
        Objects.equals(this.progressBarURL, prepareReleaseICCIDActionResponse.progressBarURL) &&
        Objects.equals(this.progressBarURLPostData, prepareReleaseICCIDActionResponse.progressBarURLPostData) &&
        Objects.equals(this.qrImage, prepareReleaseICCIDActionResponse.qrImage) &&
        Objects.equals(this.iccid, prepareReleaseICCIDActionResponse.iccid) &&
        Objects.equals(this.activationCode, prepareReleaseICCIDActionResponse.activationCode) &&
        Objects.equals(this.downloadStatus, prepareReleaseICCIDActionResponse.downloadStatus) &&
        Objects.equals(this.QRURL, prepareReleaseICCIDActionResponse.QRURL) &&
        Objects.equals(this.qrURLPostData, prepareReleaseICCIDActionResponse.qrURLPostData) &&
        Objects.equals(this.progressBarPercentage, prepareReleaseICCIDActionResponse.progressBarPercentage) &&
        Objects.equals(this.confirmationCode, prepareReleaseICCIDActionResponse.confirmationCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same seventeen fields that equals compares, so equal objects always produce equal
    // hashes; a null field contributes 0 inside Objects.hash.
    return Objects.hash(callResult, actionId, activationStatus, errorCode, errorMessage, progressBarError, progressBarTechnicalError, progressBarURL, progressBarURLPostData, qrImage, iccid, activationCode, downloadStatus, QRURL, qrURLPostData, progressBarPercentage, confirmationCode);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one indented "name: value" line per field, e.g. "class
    // PrepareReleaseICCIDActionResponse {\n    callResult: 1\n ...}", and prints null fields as
    // the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PrepareReleaseICCIDActionResponse {\n");
    sb.append("    callResult: ").append(toIndentedString(callResult)).append("\n");
    sb.append("    actionId: ").append(toIndentedString(actionId)).append("\n");
    sb.append("    activationStatus: ").append(toIndentedString(activationStatus)).append("\n");
    sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
    sb.append("    errorMessage: ").append(toIndentedString(errorMessage)).append("\n");
    sb.append("    progressBarError: ").append(toIndentedString(progressBarError)).append("\n");
    sb.append("    progressBarTechnicalError: ").append(toIndentedString(progressBarTechnicalError)).append("\n");
    sb.append("    progressBarURL: ").append(toIndentedString(progressBarURL)).append("\n");
    sb.append("    progressBarURLPostData: ").append(toIndentedString(progressBarURLPostData)).append("\n");
    sb.append("    qrImage: ").append(toIndentedString(qrImage)).append("\n");
    sb.append("    iccid: ").append(toIndentedString(iccid)).append("\n");
    sb.append("    activationCode: ").append(toIndentedString(activationCode)).append("\n");
    sb.append("    downloadStatus: ").append(toIndentedString(downloadStatus)).append("\n");
    sb.append("    QRURL: ").append(toIndentedString(QRURL)).append("\n");
    sb.append("    qrURLPostData: ").append(toIndentedString(qrURLPostData)).append("\n");
    sb.append("    progressBarPercentage: ").append(toIndentedString(progressBarPercentage)).append("\n");
    sb.append("    confirmationCode: ").append(toIndentedString(confirmationCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null values print as the literal text null rather than throwing, so toString works on partly
    // filled instances.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four extra spaces so multi-line values stay nested
    // under their label; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chaining setter for the QRURLPostData key's field, defined here after toString but behaving
   * like the other chaining setters.
   */
  public PrepareReleaseICCIDActionResponse qrURLPostData(String qrURLPostData) {
    
    this.qrURLPostData = qrURLPostData;
    return this;
  }

   /**
   * @return qrURLPostData
  **/
  @Nullable
  public String getQrURLPostData() {
    return qrURLPostData;
  }


  public void setQrURLPostData(String qrURLPostData) {
    this.qrURLPostData = qrURLPostData;
  }


  /**
   * Both sets are public, static and mutable; validateJsonObject reads them on every call, so
   * changing them changes what every later read accepts.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // Entries are JSON key spellings, not Java field names, e.g. QRImage and QRURLPostData;
    // lookups are case-sensitive.
    openapiFields.add("callResult");
    openapiFields.add("actionId");
    openapiFields.add("activationStatus");
    openapiFields.add("errorCode");
    openapiFields.add("errorMessage");
    openapiFields.add("progressBarError");
    openapiFields.add("progressBarTechnicalError");
    openapiFields.add("progressBarURL");
    openapiFields.add("progressBarURLPostData");
    openapiFields.add("QRImage");
    openapiFields.add("iccid");
    openapiFields.add("activationCode");
    openapiFields.add("downloadStatus");
    openapiFields.add("QRURL");
    openapiFields.add("QRURLPostData");
    openapiFields.add("progressBarPercentage");
    openapiFields.add("confirmationCode");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Only these two keys are mandatory; every other key may be absent or JSON null.
    openapiRequiredFields.add("callResult");
    openapiRequiredFields.add("actionId");
  }

 /**
  * Validates the JSON Object and throws an exception if issues found
  *
  * @param jsonObj JSON Object
  * @throws IllegalArgumentException if the JSON Object is invalid with respect to PrepareReleaseICCIDActionResponse
  */
  public static void validateJsonObject(JsonObject jsonObj) {
      // Because the required set is not empty, a null object always throws here, naming the
      // required keys in the message.
      if (jsonObj == null) {
        if (!PrepareReleaseICCIDActionResponse.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in PrepareReleaseICCIDActionResponse is not found in the empty JSON string", PrepareReleaseICCIDActionResponse.openapiRequiredFields.toString()));
        }
      }

      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
        // Any key outside openapiFields rejects the whole object, e.g.
        // {"callResult":"1","actionId":"x","extra":1} fails on extra even though the required keys
        // are present.
        if (!PrepareReleaseICCIDActionResponse.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `PrepareReleaseICCIDActionResponse` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : PrepareReleaseICCIDActionResponse.openapiRequiredFields) {
        // JsonObject.get returns null only for an absent key; an explicit JSON null is a JsonNull
        // element, so it passes this check and is rejected by the primitive checks that follow.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
      // Only the shape is checked here: a string, number or boolean passes, while an object, array
      // or JSON null fails; the enum adapter later rejects anything other than "0" or "1".
      if (!jsonObj.get("callResult").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `callResult` to be a primitive type in the JSON string but got `%s`", jsonObj.get("callResult").toString()));
      }
      // actionId must be a primitive; a number passes and is later read into the String field in
      // its text form.
      if (!jsonObj.get("actionId").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `actionId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("actionId").toString()));
      }
      // Optional fields are skipped when absent or JSON null and otherwise only need to be
      // primitive, so "errorCode": 42 passes and is bound as the string "42", while an object or
      // array throws.
      if ((jsonObj.get("activationStatus") != null && !jsonObj.get("activationStatus").isJsonNull()) && !jsonObj.get("activationStatus").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `activationStatus` to be a primitive type in the JSON string but got `%s`", jsonObj.get("activationStatus").toString()));
      }
      if ((jsonObj.get("errorCode") != null && !jsonObj.get("errorCode").isJsonNull()) && !jsonObj.get("errorCode").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `errorCode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("errorCode").toString()));
      }
      if ((jsonObj.get("errorMessage") != null && !jsonObj.get("errorMessage").isJsonNull()) && !jsonObj.get("errorMessage").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `errorMessage` to be a primitive type in the JSON string but got `%s`", jsonObj.get("errorMessage").toString()));
      }
      if ((jsonObj.get("progressBarError") != null && !jsonObj.get("progressBarError").isJsonNull()) && !jsonObj.get("progressBarError").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `progressBarError` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarError").toString()));
      }
      if ((jsonObj.get("progressBarTechnicalError") != null && !jsonObj.get("progressBarTechnicalError").isJsonNull()) && !jsonObj.get("progressBarTechnicalError").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `progressBarTechnicalError` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarTechnicalError").toString()));
      }
      if ((jsonObj.get("progressBarURL") != null && !jsonObj.get("progressBarURL").isJsonNull()) && !jsonObj.get("progressBarURL").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `progressBarURL` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarURL").toString()));
      }
      if ((jsonObj.get("progressBarURLPostData") != null && !jsonObj.get("progressBarURLPostData").isJsonNull()) && !jsonObj.get("progressBarURLPostData").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `progressBarURLPostData` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarURLPostData").toString()));
      }
      if ((jsonObj.get("QRImage") != null && !jsonObj.get("QRImage").isJsonNull()) && !jsonObj.get("QRImage").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `QRImage` to be a primitive type in the JSON string but got `%s`", jsonObj.get("QRImage").toString()));
      }
      if ((jsonObj.get("iccid") != null && !jsonObj.get("iccid").isJsonNull()) && !jsonObj.get("iccid").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `iccid` to be a primitive type in the JSON string but got `%s`", jsonObj.get("iccid").toString()));
      }
      if ((jsonObj.get("activationCode") != null && !jsonObj.get("activationCode").isJsonNull()) && !jsonObj.get("activationCode").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `activationCode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("activationCode").toString()));
      }
      if ((jsonObj.get("downloadStatus") != null && !jsonObj.get("downloadStatus").isJsonNull()) && !jsonObj.get("downloadStatus").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `downloadStatus` to be a primitive type in the JSON string but got `%s`", jsonObj.get("downloadStatus").toString()));
      }
      if ((jsonObj.get("QRURL") != null && !jsonObj.get("QRURL").isJsonNull()) && !jsonObj.get("QRURL").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `QRURL` to be a primitive type in the JSON string but got `%s`", jsonObj.get("QRURL").toString()));
      }
      if ((jsonObj.get("QRURLPostData") != null && !jsonObj.get("QRURLPostData").isJsonNull()) && !jsonObj.get("QRURLPostData").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `QRURLPostData` to be a primitive type in the JSON string but got `%s`", jsonObj.get("QRURLPostData").toString()));
      }
      if ((jsonObj.get("progressBarPercentage") != null && !jsonObj.get("progressBarPercentage").isJsonNull()) && !jsonObj.get("progressBarPercentage").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `progressBarPercentage` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarPercentage").toString()));
      }
      if ((jsonObj.get("confirmationCode") != null && !jsonObj.get("confirmationCode").isJsonNull()) && !jsonObj.get("confirmationCode").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `confirmationCode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("confirmationCode").toString()));
      }
  }
  /**
   * Gson asks each registered factory for an adapter; this one answers only for this class and its
   * subclasses and returns null for any other type so Gson moves on to the next factory.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       if (!PrepareReleaseICCIDActionResponse.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'PrepareReleaseICCIDActionResponse' and its subtypes
       }
       // elementAdapter handles raw JSON trees, and getDelegateAdapter returns the adapter Gson
       // would have used if this factory were skipped, which is what keeps the returned adapter
       // from calling back into itself.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       final TypeAdapter<PrepareReleaseICCIDActionResponse> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(PrepareReleaseICCIDActionResponse.class));

       // nullSafe wraps the adapter so a JSON null reads as a null reference and a null value
       // writes as JSON null without reaching validation.
       return (TypeAdapter<T>) new TypeAdapter<PrepareReleaseICCIDActionResponse>() {
           @Override
           public void write(JsonWriter out, PrepareReleaseICCIDActionResponse value) throws IOException {
             // Writing converts the object to a tree through the delegate and then emits it; no
             // validation runs on output, so an instance missing actionId still serializes.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public PrepareReleaseICCIDActionResponse read(JsonReader in) throws IOException {
             // getAsJsonObject throws IllegalStateException when the input is not an object, such
             // as an array; validation runs on the whole tree before any field is bound, so
             // invalid input never produces a partly filled instance.
             JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
             validateJsonObject(jsonObj);
             return thisAdapter.fromJsonTree(jsonObj);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of PrepareReleaseICCIDActionResponse given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of PrepareReleaseICCIDActionResponse
  */
  public static PrepareReleaseICCIDActionResponse fromJson(String jsonString) {
    // Goes through the shared JSON.gson instance; validation applies only if that instance has
    // CustomTypeAdapterFactory registered, and an empty string yields null rather than an
    // exception.
    return JSON.gson.fromJson(jsonString, PrepareReleaseICCIDActionResponse.class);
  }

 /**
  * Convert an instance of PrepareReleaseICCIDActionResponse to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Serializes through the same shared JSON.gson instance used by fromJson, so null handling and
    // field naming follow that instance's settings.
    return JSON.gson.toJson(this);
  }
}

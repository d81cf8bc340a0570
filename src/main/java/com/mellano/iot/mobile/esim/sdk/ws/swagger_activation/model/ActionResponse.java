/*
 * Holds one reply of the activation web service as nineteen nullable string properties, and
 * converts it to and from JSON through Gson. When reading, CustomTypeAdapterFactory first parses
 * the input into a JsonObject and checks it with validateJsonObject against the key sets filled in
 * the static block. Only then does it hand the tree to Gson's delegate adapter, which fills the
 * fields by their @SerializedName keys. Writing takes the reverse path without any validation.
 * Callers can fill an instance either with the void setters or with the fluent methods that return
 * this, and both write the same fields.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Instances are mutable, and every property is null after the no-argument constructor. Any getter
 * can therefore return null until a setter, a fluent method or Gson has written that field.
 */
public class ActionResponse {

    public static final String SERIALIZED_NAME_ACTION_ID = "actionId";
    public static final String SERIALIZED_NAME_CALL_RESULT = "callResult";
    public static final String SERIALIZED_NAME_ACTIVATION_STATUS = "activationStatus";
    public static final String SERIALIZED_NAME_ELIGIBILITY_STATUS = "eligibilityStatus";
    public static final String SERIALIZED_NAME_ERROR_CODE = "errorCode";
    public static final String SERIALIZED_NAME_ERROR_MESSAGE = "errorMessage";
    public static final String SERIALIZED_NAME_PROGRESS_BAR_ERROR = "progressBarError";
    public static final String SERIALIZED_NAME_PROGRESS_BAR_TECHNICAL_ERROR = "progressBarTechnicalError";
    public static final String SERIALIZED_NAME_PROGRESS_BAR_PERCENTAGE = "progressBarPercentage";
    public static final String SERIALIZED_NAME_PROGRESS_BAR_U_R_L = "progressBarURL";
    public static final String SERIALIZED_NAME_PROGRESS_BAR_U_R_L_POST_DATA = "progressBarURLPostData";
    /**
     * The JSON key is capitalised ("QRImage") while the Java field and its accessors use qrImage.
     * JSON output and toString therefore show different spellings for the same value.
     */
    public static final String SERIALIZED_NAME_QR_IMAGE = "QRImage";
    public static final String SERIALIZED_NAME_ICCID = "iccid";
    public static final String SERIALIZED_NAME_ACTIVATION_CODE = "activationCode";
    public static final String SERIALIZED_NAME_DOWNLOAD_STATUS = "downloadStatus";
    public static final String SERIALIZED_NAME_CONFIRMATION_CODE = "confirmationCode";
    /**
     * Key "QRURL" maps to a field of the same name, but the related key "QRURLPostData" maps to
     * qrURLPostData. Accessor names follow the field names, not the keys.
     */
    public static final String SERIALIZED_NAME_Q_R_U_R_L = "QRURL";
    public static final String SERIALIZED_NAME_QR_U_R_L_POST_DATA = "QRURLPostData";
    public static final String SERIALIZED_NAME_SMDP_ICCID_STATUS = "smdpIccidStatus";
    @SerializedName(SERIALIZED_NAME_ACTION_ID)
    private String actionId;

    @SerializedName(SERIALIZED_NAME_CALL_RESULT)
    private String callResult;

    @SerializedName(SERIALIZED_NAME_ACTIVATION_STATUS)
    private String activationStatus;

    @SerializedName(SERIALIZED_NAME_ELIGIBILITY_STATUS)
    private String eligibilityStatus;

    @SerializedName(SERIALIZED_NAME_ERROR_CODE)
    private String errorCode;

    @SerializedName(SERIALIZED_NAME_ERROR_MESSAGE)
    private String errorMessage;

    @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_ERROR)
    private String progressBarError;

    @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_TECHNICAL_ERROR)
    private String progressBarTechnicalError;

    @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_PERCENTAGE)
    private String progressBarPercentage;

    @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_U_R_L)
    private String progressBarURL;

    @SerializedName(SERIALIZED_NAME_PROGRESS_BAR_U_R_L_POST_DATA)
    private String progressBarURLPostData;

    /**
     * Read and written under the key "QRImage". A JSON object carrying "qrImage" is rejected by
     * validateJsonObject, because HashSet lookups are case-sensitive.
     */
    @SerializedName(SERIALIZED_NAME_QR_IMAGE)
    private String qrImage;

    @SerializedName(SERIALIZED_NAME_ICCID)
    private String iccid;

    @SerializedName(SERIALIZED_NAME_ACTIVATION_CODE)
    private String activationCode;

    @SerializedName(SERIALIZED_NAME_DOWNLOAD_STATUS)
    private String downloadStatus;

    @SerializedName(SERIALIZED_NAME_CONFIRMATION_CODE)
    private String confirmationCode;

    @SerializedName(SERIALIZED_NAME_Q_R_U_R_L)
    private String QRURL;

    @SerializedName(SERIALIZED_NAME_QR_U_R_L_POST_DATA)
    private String qrURLPostData;

    @SerializedName(SERIALIZED_NAME_SMDP_ICCID_STATUS)
    private String smdpIccidStatus;

    /**
     * Gson's reflective adapter builds instances through this no-argument constructor when one
     * exists, so keys absent from the input leave their fields null.
     */
    public ActionResponse() {
    }

    /**
     * Parses with the shared Gson instance held by JSON, and Gson returns null for a null or empty
     * string instead of an instance. Whether validateJsonObject runs here depends on whether that
     * Gson instance has CustomTypeAdapterFactory registered.
     */
    public static ActionResponse fromJson(String jsonString)
    {
        return JSON.gson.fromJson(jsonString, ActionResponse.class);
    }

    /**
     * Fluent methods like this one assign the field and return the same instance, so calls chain.
     * For example, new ActionResponse().actionId("a").iccid("b") sets two fields on one object.
     */
    public ActionResponse QRURL(String qRURL) {
        this.QRURL = qRURL;
        return this;
    }

    public ActionResponse actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public ActionResponse activationCode(String activationCode) {
        this.activationCode = activationCode;
        return this;
    }

    public ActionResponse activationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
        return this;
    }

    public ActionResponse callResult(String callResult) {
        this.callResult = callResult;
        return this;
    }

    public ActionResponse confirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
        return this;
    }

    public ActionResponse downloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public ActionResponse eligibilityStatus(String eligibilityStatus) {
        this.eligibilityStatus = eligibilityStatus;
        return this;
    }

    public ActionResponse errorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ActionResponse errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Getters return the stored reference unchanged. Keys that were absent or JSON null in the
     * parsed input arrive here as null.
     */
    @Nullable
    public String getActionId() {
        return actionId;
    }

    @Nullable
    public String getActivationCode() {
        return activationCode;
    }

    @Nullable
    public String getActivationStatus() {
        return activationStatus;
    }

    @Nullable
    public String getCallResult() {
        return callResult;
    }

    @Nullable
    public String getConfirmationCode() {
        return confirmationCode;
    }

    @Nullable
    public String getDownloadStatus() {
        return downloadStatus;
    }

    @Nullable
    public String getEligibilityStatus() {
        return eligibilityStatus;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getIccid() {
        return iccid;
    }

    @Nullable
    public String getProgressBarError() {
        return progressBarError;
    }

    @Nullable
    public String getProgressBarPercentage() {
        return progressBarPercentage;
    }

    @Nullable
    public String getProgressBarTechnicalError() {
        return progressBarTechnicalError;
    }

    @Nullable
    public String getProgressBarURL() {
        return progressBarURL;
    }

    @Nullable
    public String getProgressBarURLPostData() {
        return progressBarURLPostData;
    }

    @Nullable
    public String getQRURL() {
        return QRURL;
    }

    @Nullable
    public String getQrImage() {
        return qrImage;
    }

    @Nullable
    public String getQrURLPostData() {
        return qrURLPostData;
    }

    @Nullable
    public String getSmdpIccidStatus() {
        return smdpIccidStatus;
    }

    public ActionResponse iccid(String iccid) {
        this.iccid = iccid;
        return this;
    }

    public ActionResponse progressBarError(String progressBarError) {
        this.progressBarError = progressBarError;
        return this;
    }

    public ActionResponse progressBarPercentage(String progressBarPercentage) {
        this.progressBarPercentage = progressBarPercentage;
        return this;
    }

    public ActionResponse progressBarTechnicalError(String progressBarTechnicalError) {
        this.progressBarTechnicalError = progressBarTechnicalError;
        return this;
    }

    public ActionResponse progressBarURL(String progressBarURL) {
        this.progressBarURL = progressBarURL;
        return this;
    }

    public ActionResponse progressBarURLPostData(String progressBarURLPostData) {
        this.progressBarURLPostData = progressBarURLPostData;
        return this;
    }

    public ActionResponse qrImage(String qrImage) {
        this.qrImage = qrImage;
        return this;
    }

    public ActionResponse qrURLPostData(String qrURLPostData) {
        this.qrURLPostData = qrURLPostData;
        return this;
    }

    /**
     * The void setters write the same fields as the fluent methods. Neither kind checks its
     * argument, so null or empty strings are stored as given.
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setCallResult(String callResult) {
        this.callResult = callResult;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setEligibilityStatus(String eligibilityStatus) {
        this.eligibilityStatus = eligibilityStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setProgressBarError(String progressBarError) {
        this.progressBarError = progressBarError;
    }

    public void setProgressBarPercentage(String progressBarPercentage) {
        this.progressBarPercentage = progressBarPercentage;
    }

    public void setProgressBarTechnicalError(String progressBarTechnicalError) {
        this.progressBarTechnicalError = progressBarTechnicalError;
    }

    public void setProgressBarURL(String progressBarURL) {
        this.progressBarURL = progressBarURL;
    }

    public void setProgressBarURLPostData(String progressBarURLPostData) {
        this.progressBarURLPostData = progressBarURLPostData;
    }

    /**
     * The parameter shadows the field of the same name, which is why the left side needs
     * this.QRURL.
     */
    public void setQRURL(String QRURL) {
        this.QRURL = QRURL;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }

    public void setQrURLPostData(String qrURLPostData) {
        this.qrURLPostData = qrURLPostData;
    }

    public void setSmdpIccidStatus(String smdpIccidStatus) {
        this.smdpIccidStatus = smdpIccidStatus;
    }

    public ActionResponse smdpIccidStatus(String smdpIccidStatus) {
        this.smdpIccidStatus = smdpIccidStatus;
        return this;
    }

    /**
     * Serializes through JSON.gson, so the keys come from the SERIALIZED_NAME constants. Whether
     * null fields appear in the output depends on how that Gson instance is configured.
     */
    public String toJson()
    {
        return JSON.gson.toJson(this);
    }

    /**
     * Holds every JSON key accepted in an incoming object. validateJsonObject throws on any key
     * outside this set, whatever its value.
     */
    public static HashSet<String> openapiFields;
    /**
     * Holds the keys listed as required. validateJsonObject reads this set only when it is handed
     * a null object.
     */
    public static HashSet<String> openapiRequiredFields;

    static {
        // a set of all properties/fields (JSON key names)
        openapiFields = new HashSet<String>();
        // These literals must equal the SERIALIZED_NAME constants exactly. Both sets are public
        // and mutable, so any change made to them at runtime alters what validateJsonObject
        // accepts.
        openapiFields.add("actionId");
        openapiFields.add("callResult");
        openapiFields.add("activationStatus");
        openapiFields.add("eligibilityStatus");
        openapiFields.add("errorCode");
        openapiFields.add("errorMessage");
        openapiFields.add("progressBarError");
        openapiFields.add("progressBarTechnicalError");
        openapiFields.add("progressBarPercentage");
        openapiFields.add("progressBarURL");
        openapiFields.add("progressBarURLPostData");
        // Must match SERIALIZED_NAME_QR_IMAGE exactly, capitals included, or incoming objects
        // carrying this key are refused.
        openapiFields.add("QRImage");
        openapiFields.add("iccid");
        openapiFields.add("activationCode");
        openapiFields.add("downloadStatus");
        openapiFields.add("confirmationCode");
        openapiFields.add("QRURL");
        openapiFields.add("QRURLPostData");
        openapiFields.add("smdpIccidStatus");

        // a set of required properties/fields (JSON key names)
        openapiRequiredFields = new HashSet<String>();
        // smdpIccidStatus is the only key in the required set, so the set is never empty once this
        // block has run.
        openapiRequiredFields.add("smdpIccidStatus");
    }

    /**
     * Runs three checks in order: a null object with required keys throws, any unknown key throws,
     * and each known key whose value is present and not JSON null must be a primitive. For
     * example, {"iccid": 123} passes because a number is a primitive, and Gson's string adapter
     * then stores it as "123". {"iccid": ["1"]} throws because an array is not a primitive, and
     * {"iccid": null} passes and leaves the field null.
     */
    public static void validateJsonObject(JsonObject jsonObj) {
        // openapiRequiredFields always holds smdpIccidStatus, so a null argument always ends in
        // the IllegalArgumentException below.
        if (jsonObj == null) {
            if (!ActionResponse.openapiRequiredFields.isEmpty()) {
                throw new IllegalArgumentException(String.format("The required field(s) %s in ActionResponse is not found in the empty JSON string", ActionResponse.openapiRequiredFields.toString()));
            }
        }

        // entrySet covers every key in the object, including keys whose value is JSON null, so
        // those keys are also checked against openapiFields.
        Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : entries) {
            // Unknown keys are fatal rather than ignored. A response carrying any extra property
            // fails to read until that key is added to openapiFields, and the exception message
            // embeds the whole JSON text.
            if (!ActionResponse.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `ActionResponse` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
            }
        }

        // The null and isJsonNull tests let missing and explicit-null values through, so only
        // objects and arrays fail the primitive test. Each block after this one applies the same
        // rule to one more key.
        if ((jsonObj.get("actionId") != null && !jsonObj.get("actionId").isJsonNull()) && !jsonObj.get("actionId").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `actionId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("actionId").toString()));
        }
        if ((jsonObj.get("callResult") != null && !jsonObj.get("callResult").isJsonNull()) && !jsonObj.get("callResult").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `callResult` to be a primitive type in the JSON string but got `%s`", jsonObj.get("callResult").toString()));
        }
        if ((jsonObj.get("activationStatus") != null && !jsonObj.get("activationStatus").isJsonNull()) && !jsonObj.get("activationStatus").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `activationStatus` to be a primitive type in the JSON string but got `%s`", jsonObj.get("activationStatus").toString()));
        }
        if ((jsonObj.get("eligibilityStatus") != null && !jsonObj.get("eligibilityStatus").isJsonNull()) && !jsonObj.get("eligibilityStatus").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `eligibilityStatus` to be a primitive type in the JSON string but got `%s`", jsonObj.get("eligibilityStatus").toString()));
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
        if ((jsonObj.get("progressBarPercentage") != null && !jsonObj.get("progressBarPercentage").isJsonNull()) && !jsonObj.get("progressBarPercentage").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `progressBarPercentage` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarPercentage").toString()));
        }
        if ((jsonObj.get("progressBarURL") != null && !jsonObj.get("progressBarURL").isJsonNull()) && !jsonObj.get("progressBarURL").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `progressBarURL` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarURL").toString()));
        }
        if ((jsonObj.get("progressBarURLPostData") != null && !jsonObj.get("progressBarURLPostData").isJsonNull()) && !jsonObj.get("progressBarURLPostData").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `progressBarURLPostData` to be a primitive type in the JSON string but got `%s`", jsonObj.get("progressBarURLPostData").toString()));
        }
        // Checked under the JSON spelling "QRImage", the same spelling the key-set loop above
        // uses.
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
        if ((jsonObj.get("confirmationCode") != null && !jsonObj.get("confirmationCode").isJsonNull()) && !jsonObj.get("confirmationCode").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `confirmationCode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("confirmationCode").toString()));
        }
        if ((jsonObj.get("QRURL") != null && !jsonObj.get("QRURL").isJsonNull()) && !jsonObj.get("QRURL").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `QRURL` to be a primitive type in the JSON string but got `%s`", jsonObj.get("QRURL").toString()));
        }
        if ((jsonObj.get("QRURLPostData") != null && !jsonObj.get("QRURLPostData").isJsonNull()) && !jsonObj.get("QRURLPostData").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `QRURLPostData` to be a primitive type in the JSON string but got `%s`", jsonObj.get("QRURLPostData").toString()));
        }
        // Like every other key, smdpIccidStatus may be absent or JSON null without failing this
        // check. Only a non-primitive value throws.
        if ((jsonObj.get("smdpIccidStatus") != null && !jsonObj.get("smdpIccidStatus").isJsonNull()) && !jsonObj.get("smdpIccidStatus").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `smdpIccidStatus` to be a primitive type in the JSON string but got `%s`", jsonObj.get("smdpIccidStatus").toString()));
        }
    }

    /**
     * Gson asks this factory for an adapter for each type it handles. Registering the factory on a
     * GsonBuilder routes every ActionResponse read through validateJsonObject before any field is
     * bound.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson tries its
            // other factories. isAssignableFrom also accepts subclasses of ActionResponse.
            if (!ActionResponse.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            // The JsonElement adapter reads and writes raw trees. That lets read inspect the whole
            // object before binding it to fields.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // choose for ActionResponse. Calling gson.getAdapter here instead would return this
            // factory's own adapter and recurse without end.
            final TypeAdapter<ActionResponse> thisAdapter
                    = gson.getDelegateAdapter(this, TypeToken.get(ActionResponse.class));

            // nullSafe wraps the adapter so that JSON null reads as a null ActionResponse and a
            // null value writes JSON null. In both cases the read and write methods below are
            // never called with null.
            return (TypeAdapter<T>) new TypeAdapter<ActionResponse>() {
                @Override
                public void write(JsonWriter out, ActionResponse value) throws IOException {
                    // Goes through a tree first, so the delegate decides the output keys and
                    // values, and the result is written as one object. No validation runs on
                    // output.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public ActionResponse read(JsonReader in) throws IOException {
                    // getAsJsonObject throws IllegalStateException when the input is an array or a
                    // primitive, so only JSON objects reach validation.
                    JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
                    // Validation runs before fromJsonTree and throws IllegalArgumentException on
                    // failure, so no instance is built from a rejected object.
                    validateJsonObject(jsonObj);
                    // Binds the already-parsed tree with the delegate, so the input stream is
                    // consumed only once.
                    return thisAdapter.fromJsonTree(jsonObj);
                }

            }.nullSafe();
        }
    }

    /**
     * Lists fields by their Java names, one per line, with a null field shown as the word null,
     * e.g. "    iccid: null". The labels differ from the JSON keys for qrImage and qrURLPostData.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class ActionResponse {\n");
        sb.append("    actionId: ").append(toIndentedString(actionId)).append("\n");
        sb.append("    callResult: ").append(toIndentedString(callResult)).append("\n");
        sb.append("    activationStatus: ").append(toIndentedString(activationStatus)).append("\n");
        sb.append("    eligibilityStatus: ").append(toIndentedString(eligibilityStatus)).append("\n");
        sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
        sb.append("    errorMessage: ").append(toIndentedString(errorMessage)).append("\n");
        sb.append("    progressBarError: ").append(toIndentedString(progressBarError)).append("\n");
        sb.append("    progressBarTechnicalError: ").append(toIndentedString(progressBarTechnicalError)).append("\n");
        sb.append("    progressBarPercentage: ").append(toIndentedString(progressBarPercentage)).append("\n");
        sb.append("    progressBarURL: ").append(toIndentedString(progressBarURL)).append("\n");
        sb.append("    progressBarURLPostData: ").append(toIndentedString(progressBarURLPostData)).append("\n");
        sb.append("    qrImage: ").append(toIndentedString(qrImage)).append("\n");
        sb.append("    iccid: ").append(toIndentedString(iccid)).append("\n");
        sb.append("    activationCode: ").append(toIndentedString(activationCode)).append("\n");
        sb.append("    downloadStatus: ").append(toIndentedString(downloadStatus)).append("\n");
        sb.append("    confirmationCode: ").append(toIndentedString(confirmationCode)).append("\n");
        sb.append("    QRURL: ").append(toIndentedString(QRURL)).append("\n");
        sb.append("    qrURLPostData: ").append(toIndentedString(qrURLPostData)).append("\n");
        sb.append("    smdpIccidStatus: ").append(toIndentedString(smdpIccidStatus)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // For example, "ab\ncd" becomes "ab\n    cd", so every line of a multi-line value stays
        // indented under its label in toString.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain ActionResponse, even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActionResponse that = (ActionResponse) o;
        // Objects.equals treats two null fields as equal, so two freshly constructed instances
        // compare equal.
        return Objects.equals(this.actionId, that.actionId) && Objects.equals(this.callResult, that.callResult) && Objects.equals(this.activationStatus, that.activationStatus) && Objects.equals(this.eligibilityStatus, that.eligibilityStatus) && Objects.equals(this.errorCode, that.errorCode) && Objects.equals(this.errorMessage, that.errorMessage) && Objects.equals(this.progressBarError, that.progressBarError) && Objects.equals(this.progressBarTechnicalError, that.progressBarTechnicalError) && Objects.equals(this.progressBarPercentage, that.progressBarPercentage) && Objects.equals(this.progressBarURL, that.progressBarURL) && Objects.equals(this.progressBarURLPostData, that.progressBarURLPostData) && Objects.equals(this.qrImage, that.qrImage) && Objects.equals(this.iccid, that.iccid) && Objects.equals(this.activationCode, that.activationCode) && Objects.equals(this.downloadStatus, that.downloadStatus) && Objects.equals(this.confirmationCode, that.confirmationCode) && Objects.equals(this.QRURL, that.QRURL) && Objects.equals(this.qrURLPostData, that.qrURLPostData) && Objects.equals(this.smdpIccidStatus, that.smdpIccidStatus);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same nineteen fields that equals compares, so equal objects get equal hash
        // codes. Changing a field after using an instance as a HashSet element or HashMap key
        // leaves it under the old hash, where lookups no longer find it.
        return Objects.hash(actionId, callResult, activationStatus, eligibilityStatus, errorCode, errorMessage, progressBarError, progressBarTechnicalError, progressBarPercentage, progressBarURL, progressBarURLPostData, qrImage, iccid, activationCode, downloadStatus, confirmationCode, QRURL, qrURLPostData, smdpIccidStatus);
    }
}

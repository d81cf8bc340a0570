package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"UnnecessaryLocalVariable", "unused"})
public
class PrepareReleaseICCIDRequest 
{
    // These names are shared by the @SerializedName annotations and the field sets used in
    // validation. Renaming one changes both the JSON key and the validation rule.
    public static final String SERIALIZED_NAME_ACTION_LIST = "actionList";
    public static final String SERIALIZED_NAME_CARRIER_SPECIFIC = "carrierSpecific";
    public static final String SERIALIZED_NAME_CHANNEL = "channel";
    public static final String SERIALIZED_NAME_CORRELATION_ID = "correlationId";
    public static final String SERIALIZED_NAME_CUSTOMER_ID = "customerId";
    public static final String SERIALIZED_NAME_ORGANIZATION_ID = "organizationId";
    public static final String SERIALIZED_NAME_PRIMARY_IMSI = "primaryImsi";
    public static final String SERIALIZED_NAME_PRIMARY_MSISDN = "primaryMsisdn";
    public static final String SERIALIZED_NAME_TIME_STAMP = "timeStamp";
    public static final String SERIALIZED_NAME_TRANSACTION_ID = "transactionId";

    /**
     * Gets or sets the action list.
     * 
     * @return value.
     */
    @Nonnull
    public 
    List<ActionRequest> getActionList ()
    {
        return this.actionList;
    }

    /**
     * Gets or sets the action list.
     * 
     * @param value Value to set.
     */
    public 
    void setActionList (List<ActionRequest> value)
    {
        // The caller's list is stored by reference, not copied. Later changes the caller makes to
        // it are visible in this request.
        this.actionList = value;
    }

    // The list starts empty so that addActionListItem works on a fresh instance.
    @SerializedName(SERIALIZED_NAME_ACTION_LIST)
    private List<ActionRequest> actionList = new ArrayList<>();

    /**
     * Gets or sets the carrier specific.
     * 
     * @return value.
     */
    @Nullable
    public 
    Object getCarrierSpecific ()
    {
        return this.carrierSpecific;
    }

    /**
     * Gets or sets the carrier specific.
     * 
     * @param value Value to set.
     */
    public 
    void setCarrierSpecific (Object value)
    {
        this.carrierSpecific = value;
    }

    @SerializedName(SERIALIZED_NAME_CARRIER_SPECIFIC)
    private Object carrierSpecific;

    /**
     * What type of service triggered the request.
     * 
     * <p>Values:
     * 
     * <ul>
     *      <li>MDM</li>
     *      <li>SELFSERVICE</li>
     *      <li>POS</li>
     *      <li>CARRIERAPP</li>
     *      <li>OEMAPP</li>
     *      <li>ENTERPRISECLIENT</li>
     *      <li>BSS</li>
     *      <li>CARRIERPORTAL</li>
     *      <li>POSBULK</li>
     *      <li>ES</li>
     * </ul>
     * 
     * @return Value.
     */
    @Nullable
    public 
    ChannelEnum getChannel ()
    {
        return this.channel;
    }

    /**
     * What type of service triggered the request.
     * 
     * <p>Values:
     * 
     * <ul>
     *      <li>MDM</li>
     *      <li>SELFSERVICE</li>
     *      <li>POS</li>
     *      <li>CARRIERAPP</li>
     *      <li>OEMAPP</li>
     *      <li>ENTERPRISECLIENT</li>
     *      <li>BSS</li>
     *      <li>CARRIERPORTAL</li>
     *      <li>POSBULK</li>
     *      <li>ES</li>
     * </ul>
     * 
     * @param value Value to set.
     */
    public 
    void setChannel (ChannelEnum value)
    {
        this.channel = value;
    }

    /**
     * Channel through which the request was made, serialized by its string value.
     */
    @JsonAdapter(ChannelEnum.Adapter.class)
    public
    enum ChannelEnum 
    {
        /**
         * The string in parentheses is what goes on the wire, and its casing differs from the
         * constant name for several entries. Changing it changes what is sent and what is
         * accepted.
         */
        MDM("MDM"),
        SELFSERVICE("selfService"),
        POS("POS"),
        CARRIERAPP("carrierApp"),
        OEMAPP("OEMApp"),
        ENTERPRISECLIENT("enterpriseClient"),
        BSS("BSS"),
        CARRIERPORTAL("CarrierPortal"),
        POSBULK("POSBULK"),
        ES("ES");
        private String value;

        ChannelEnum(String value) 
        {
            this.value = value;
        }

        public 
        String getValue() 
        {
            return value;
        }

        @Override
        public
        String toString() 
        {
            return String.valueOf(this.value);
        }

        /**
         * Matching is exact and case-sensitive against the wire value, not the constant name.
         * "selfService" maps to SELFSERVICE, but "SELFSERVICE" or "selfservice" throws
         * IllegalArgumentException, as does null.
         */
        public static ChannelEnum fromValue(String value) 
        {
            for (ChannelEnum b : ChannelEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }

        public static class Adapter 
            extends
                TypeAdapter<ChannelEnum> 
        {
            @Override
            public
            void write (final JsonWriter jsonWriter, final ChannelEnum enumeration) 
                throws 
                    IOException
            {
                // Writes the wire value rather than the constant name. Gson wraps an adapter named
                // in @JsonAdapter as null-safe by default, so a null channel is written as JSON
                // null before this runs.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public
            ChannelEnum read (final JsonReader jsonReader) 
                throws 
                    IOException
            {
               // JsonReader.nextString also accepts a JSON number and returns its text, which then
               // fails the lookup unless it equals a wire value.
               java.lang.Object obj = jsonReader.nextString();
               return ChannelEnum.fromValue((String) (obj));
            }
        }
    }

    @SerializedName(SERIALIZED_NAME_CHANNEL)
    private ChannelEnum channel;

    /**
     * Gets or sets the correlation id.
     * 
     * @return value.
     */
    @Nullable
    public 
    String getCorrelationId ()
    {
        return this.correlationId;
    }

    /**
     * Gets or sets the correlation id.
     * 
     * @param value Value to set.
     */
    public 
    void setCorrelationId (String value)
    {
        correlationId = value;
    }

    @SerializedName(SERIALIZED_NAME_CORRELATION_ID)
    private String correlationId;

    /**
     * Identify the customer requesting provisioning.
     * 
     * @return Value.
     */
    @Nullable
    public 
    String getCustomerId ()
    {
        return this.customerId;
    }

    /**
     * Identify the customer requesting provisioning.
     * 
     * @param value Value to set.
     */
    public 
    void setCustomerId (String value)
    {
        this.customerId = value;
    }

    @SerializedName(SERIALIZED_NAME_CUSTOMER_ID)
    private String customerId;

    /**
     * Gets or sets the organization id
     * 
     * @return value.
     */
    @Nullable
    public 
    String getOrganizationId ()
    {
        return organizationId;
    }

    /**
     * Gets or sets the organization id.
     * 
     * @param value Value to set. 
     */
    public 
    void setOrganizationId (String value)
    {
        this.organizationId = value;
    }

    @SerializedName(SERIALIZED_NAME_ORGANIZATION_ID)
    private String organizationId;

    @SuppressWarnings("unchecked")
	public static
    class CustomTypeAdapterFactory 
		implements
			com.google.gson.TypeAdapterFactory 
	{

        @SuppressWarnings("rawtypes")
        @Override
        public <T> 
        com.google.gson.TypeAdapter<T> create (
            com.google.gson.Gson gson, 
            TypeToken<T> type)
        {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // the next factory or its default adapter.
            if (!PrepareReleaseICCIDRequest.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            final com.google.gson.TypeAdapter<JsonElement> adapterJsonElement = gson.getAdapter(JsonElement.class);
            // Asking for the delegate that comes after this factory gives the plain reflective
            // adapter; asking for the normal adapter would hand back this one again and recurse.
            final com.google.gson.TypeAdapter<PrepareReleaseICCIDRequest> thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(PrepareReleaseICCIDRequest.class));

            return (com.google.gson.TypeAdapter<T>) new com.google.gson.TypeAdapter<PrepareReleaseICCIDRequest>() 
            {
                @Override
                public
                void write (final JsonWriter out, final PrepareReleaseICCIDRequest value) 
                    throws 
                        IOException
                {
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    adapterJsonElement.write(out, obj);
                }

                @Override
                public
                PrepareReleaseICCIDRequest read (final JsonReader in) 
                    throws 
                        IOException
                {
                    // The whole input is parsed into a tree first so that it can be validated
                    // before any field is bound.
                    JsonElement jsonElement = adapterJsonElement.read(in);
                    // A JSON array or primitive fails getAsJsonObject with IllegalStateException
                    // before validation runs; unknown keys or a missing actionList throw
                    // IllegalArgumentException here.
                    validateJsonObject(jsonElement.getAsJsonObject());
                    PrepareReleaseICCIDRequest instance = thisAdapter.fromJsonTree(jsonElement);
                    return instance;
                }

            }
            .nullSafe();
        }
    }

    /**
     * Sets the action list.
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest actionList (List<ActionRequest> value)
    {
        this.actionList = value;
        return this;
    }
    
    /**
     * Add Action instance
     */
    public PrepareReleaseICCIDRequest addActionListItem(ActionRequest actionListItem)
    {
        // This appends to whatever list is currently held. After actionList(null) or
        // setActionList(null) it throws NullPointerException, and if an unmodifiable list was
        // passed in, it throws UnsupportedOperationException.
        this.actionList.add(actionListItem);
        return this;
    }

    /**
     * Gets or sets the Carrier Specific parameters
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest carrierSpecific (Object value)
    {
        this.carrierSpecific = value;
        return this;
    }

    /**
     * Sets the channel through which the request was made.
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest channel (ChannelEnum value)
    {
        this.channel = value;
        return this;
    }

    /**
     * Gets or sets the correlation id
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest correlationId (String value)
    {
        this.correlationId = value;
        return this;
    }

    /**
     * Identify the customer requesting provisioning.  
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest customerId (String value)
    {
        this.customerId = value;
        return this;
    }

    /**
     * Gets or sets the organization id
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest organizationId (String value)
    {
        this.organizationId = value;
        return this;
    }

    /**
     * Primary IMSI
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest primaryImsi (String value)
    {
        this.primaryImsi = value;
        return this;
    }

    /**
     * Gets or sets the primary MSISDN. 
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest primaryMsisdn (String value)
    {
        this.primaryMsisdn = value;
        return this;
    }

    /**
     * Gets or sets the primary IMSI
     * 
     * @return value.
     */
    @Nullable
    public 
    String getPrimaryImsi ()
    {
        return this.primaryImsi;
    }

    /**
     * Gets or sets the primary IMSI
     * 
     * @param value Value to set.
     */
    public 
    void setPrimaryImsi (String value)
    {
        this.primaryImsi = value;
    }

    @SerializedName(SERIALIZED_NAME_PRIMARY_IMSI)
    private String primaryImsi;

    /**
     * Gets or sets the primary MSISDN. 
     * 
     * @return value.
     */
    @Nullable
    public 
    String getPrimaryMsisdn ()
    {
        return this.primaryMsisdn;
    }

    /**
     * Gets or sets the primary MSISDN. 
     * 
     * @param value Value to set.
     */
    public 
    void setPrimaryMsisdn (String value)
    {
        this.primaryMsisdn = value;
    }

    @SerializedName(SERIALIZED_NAME_PRIMARY_MSISDN)
    private String primaryMsisdn;

    /**
     * Gets or sets the time stamp.
     * 
     * @return value.
     */
    @Nullable
    public 
    String getTimeStamp ()
    {
        return timeStamp;
    }

    /**
     * Gets or sets the time stamp.
     * 
     * @param value Value to set.
     */
    public 
    void setTimeStamp (String value)
    {
        this.timeStamp = value;
    }

    @SerializedName(SERIALIZED_NAME_TIME_STAMP)
    private String timeStamp;

    /**
     * Gets or sets the transaction id.
     * 
     * @return value.
     */
    @Nullable
    public 
    String getTransactionId ()
    {
        return transactionId;
    }

    /**
     * Gets or sets the transaction id.
     * 
     * @param value Value to set.
     */
    public
    void setTransactionId (String value)
    {
        this.transactionId = value;
    }

    @SerializedName(SERIALIZED_NAME_TRANSACTION_ID)
    private String transactionId;

    /**
     * Gets or sets the time stamp.
     * 
     * @param timeStamp Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest timeStamp (String timeStamp)
    {
        this.timeStamp = timeStamp;
        return this;
    }

    /**
     * Gets or sets the transaction id.
     * 
     * @param value Value to set.
     * 
     * @return This instance.
     */
    public 
    PrepareReleaseICCIDRequest transactionId (String value)
    {
        this.transactionId = value;
        return this;
    }

    @Override
	public 
	boolean equals (final java.lang.Object o)
    {
        if (this == o) {
            return true;
        }
        
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain PrepareReleaseICCIDRequest.
        if ((null == o) || (getClass() != o.getClass())) {
            return false;
        }
        
        PrepareReleaseICCIDRequest obj = (PrepareReleaseICCIDRequest)o;

        // The actionList comparison is element by element and order-sensitive, through
        // List.equals. Any field added here must also be added to hashCode so that equal objects
        // hash alike.
        return 
            Objects.equals(primaryImsi, obj.primaryImsi) && 
            Objects.equals(primaryMsisdn, obj.primaryMsisdn) && 
            Objects.equals(customerId, obj.customerId) &&
            Objects.equals(channel, obj.channel) &&
            Objects.equals(organizationId, obj.organizationId) &&
            Objects.equals(carrierSpecific, obj.carrierSpecific) &&
            Objects.equals(transactionId, obj.transactionId) &&
            Objects.equals(timeStamp, obj.timeStamp) &&
            Objects.equals(correlationId, obj.correlationId) &&
            Objects.equals(actionList, obj.actionList);
    }

    public static 
	PrepareReleaseICCIDRequest fromJson (final String jsonString) 
    {
        // Invalid JSON raises Gson's JsonSyntaxException. Whether the validation in
        // validateJsonObject also runs depends on how JSON.gson is configured.
        return JSON.gson.fromJson(jsonString, PrepareReleaseICCIDRequest.class);
    }

    public 
    String toJson ()
    {
        return JSON.gson.toJson(this);
    }

    @Override
    public
    int hashCode ()
    {
	    // This must use the same fields as equals. Because the hash covers mutable fields,
	    // changing a request after putting it in a HashSet or using it as a map key makes it
	    // unfindable there.
	    return Objects.hash(primaryImsi, primaryMsisdn, customerId, channel, organizationId, carrierSpecific, transactionId, timeStamp, correlationId, actionList);
	}

    @Override
    public
    String toString ()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class PrepareReleaseICCIDRequest")
          .append(" {\n")
          
          .append("    primaryImsi: ").append(toIndentedString(primaryImsi)).append("\n")
          .append("    primaryMsisdn: ").append(toIndentedString(primaryMsisdn)).append("\n")
          .append("    customerId: ").append(toIndentedString(customerId)).append("\n")          
          .append("    channel: ").append(toIndentedString(channel)).append("\n")
        
          .append("    organizationId: ").append(toIndentedString(organizationId)).append("\n")
          .append("    carrierSpecific: ").append(toIndentedString(carrierSpecific)).append("\n")
          .append("    transactionId: ").append(toIndentedString(transactionId)).append("\n")          
          .append("    timeStamp: ").append(toIndentedString(timeStamp)).append("\n")
        
          .append("    correlationId: ").append(toIndentedString(correlationId)).append("\n")
          .append("    actionList: ").append(toIndentedString(actionList)).append("\n")
          
          .append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private 
    String toIndentedString (java.lang.Object o) 
    {
        if (o == null) {
            return "null";
        }
        // Nested multi-line values line up under their field name. For example, "a\nb" becomes
        // "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Validates the JSON Object and throws an exception if issues found
     *
     * @param jsonObj JSON Object
     */
    public 
    static 
    void validateJsonObject (JsonObject jsonObj)
    {
        // actionList is added to the required set in the static block, so as long as that set is
        // not changed, a null object throws here.
        if (jsonObj == null) {
            if (!PrepareReleaseICCIDRequest.openapiRequiredFields.isEmpty()) {
                throw new IllegalArgumentException(String.format("The required field(s) %s in PrepareReleaseICCIDRequest is not found in the empty JSON string", PrepareReleaseICCIDRequest.openapiRequiredFields.toString()));
            }
        }

        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
            if (!PrepareReleaseICCIDRequest.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `PrepareReleaseICCIDRequest` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
            }
        }
        // check to make sure all required properties/fields are present in the JSON string
        for (String requiredField : PrepareReleaseICCIDRequest.openapiRequiredFields) {
            // JsonObject.get returns null only for an absent key. An explicit "actionList": null
            // yields JsonNull, passes this check, and is rejected below by the array check
            // instead.
            if (jsonObj.get(requiredField) == null) {
                throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
            }
        }
        // Absent or JSON null values are allowed. Numbers and booleans also pass because they are
        // primitives; only objects and arrays are rejected. carrierSpecific gets no shape check,
        // so any JSON value is accepted for it.
        if ((jsonObj.get("primaryImsi") != null && !jsonObj.get("primaryImsi").isJsonNull()) && !jsonObj.get("primaryImsi").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `primaryImsi` to be a primitive type in the JSON string but got `%s`", jsonObj.get("primaryImsi").toString()));
        }
        if ((jsonObj.get("primaryMsisdn") != null && !jsonObj.get("primaryMsisdn").isJsonNull()) && !jsonObj.get("primaryMsisdn").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `primaryMsisdn` to be a primitive type in the JSON string but got `%s`", jsonObj.get("primaryMsisdn").toString()));
        }
        if ((jsonObj.get("customerId") != null && !jsonObj.get("customerId").isJsonNull()) && !jsonObj.get("customerId").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `customerId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("customerId").toString()));
        }
        // This checks only the shape. An unknown channel string passes here and fails later in
        // ChannelEnum.fromValue during binding.
        if ((jsonObj.get("channel") != null && !jsonObj.get("channel").isJsonNull()) && !jsonObj.get("channel").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `channel` to be a primitive type in the JSON string but got `%s`", jsonObj.get("channel").toString()));
        }
        if ((jsonObj.get("organizationId") != null && !jsonObj.get("organizationId").isJsonNull()) && !jsonObj.get("organizationId").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `organizationId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("organizationId").toString()));
        }
        if ((jsonObj.get("transactionId") != null && !jsonObj.get("transactionId").isJsonNull()) && !jsonObj.get("transactionId").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `transactionId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("transactionId").toString()));
        }
        if ((jsonObj.get("timeStamp") != null && !jsonObj.get("timeStamp").isJsonNull()) && !jsonObj.get("timeStamp").isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format("Expected the field `timeStamp` to be a primitive type in the JSON string but got `%s`", jsonObj.get("timeStamp").toString()));
        }
        if ((jsonObj.get("correlationId") != null && !jsonObj.get("correlationId").isJsonNull()) && !jsonObj.get("correlationId").isJsonPrimitive())
        {
            throw new IllegalArgumentException(String.format("Expected the field `correlationId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("correlationId").toString()));
        }

        // The required-field loop has already confirmed the key is present, so get does not return
        // null here.
        if (!jsonObj.get("actionList").isJsonArray()) {
            throw new IllegalArgumentException(String.format("Expected the field `actionList` to be an array in the JSON string but got `%s`", jsonObj.get("actionList").toString()));
        }
        JsonArray jsonArrayactionList = jsonObj.getAsJsonArray("actionList");
        // validate each item of the required field `actionList` (array)
        for (int i = 0; i < jsonArrayactionList.size(); i++) {
            // Every element must be a JSON object. A primitive or null element makes
            // getAsJsonObject throw IllegalStateException rather than IllegalArgumentException.
            ActionRequest.validateJsonObject(jsonArrayactionList.get(i).getAsJsonObject());
        }
    }

	// Both sets are mutable and public. Anything added to or removed from them at runtime changes
	// what validateJsonObject accepts for every caller.
	public static HashSet<String> openapiFields;
	public static HashSet<String> openapiRequiredFields;

    static {

        openapiFields = new HashSet<String>();
        openapiFields.add(SERIALIZED_NAME_PRIMARY_IMSI);
        openapiFields.add(SERIALIZED_NAME_PRIMARY_MSISDN);
        openapiFields.add(SERIALIZED_NAME_CUSTOMER_ID);
        openapiFields.add(SERIALIZED_NAME_CHANNEL);
        openapiFields.add(SERIALIZED_NAME_ORGANIZATION_ID);
        openapiFields.add(SERIALIZED_NAME_CARRIER_SPECIFIC);
        
        openapiFields.add(SERIALIZED_NAME_TRANSACTION_ID);
        openapiFields.add(SERIALIZED_NAME_TIME_STAMP);
        openapiFields.add(SERIALIZED_NAME_CORRELATION_ID);
        openapiFields.add(SERIALIZED_NAME_ACTION_LIST);
        openapiRequiredFields = new HashSet<String>();
        // actionList is the only required field. Every other field may be absent or null in
        // incoming JSON.
        openapiRequiredFields.add(SERIALIZED_NAME_ACTION_LIST);
    }

}

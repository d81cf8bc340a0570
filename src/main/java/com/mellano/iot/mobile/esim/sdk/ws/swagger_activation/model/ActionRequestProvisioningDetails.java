/*
 * Mutable data object for a provisioning-details payload of seventeen optional string fields, read
 * from and written to JSON with Gson. Each field has a getter, a void setter and a chaining setter
 * that returns this. The reader built by CustomTypeAdapterFactory parses the input into a tree and
 * runs validateJsonObject against the static openapiFields set. Only then does the delegate
 * reflective adapter fill the fields; writing skips validation. equals, hashCode and toString each
 * cover every field.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class ActionRequestProvisioningDetails {
   public static final String SERIALIZED_NAME_APN = "apn";
   @SerializedName("apn")
   private String apn;
   public static final String SERIALIZED_NAME_CARRIER_I_M_S_I_D = "carrierIMSID";
   @SerializedName("carrierIMSID")
   private String carrierIMSID;
   public static final String SERIALIZED_NAME_CERTIFICATE = "certificate";
   @SerializedName("certificate")
   private String certificate;
   public static final String SERIALIZED_NAME_CSR = "csr";
   @SerializedName("csr")
   private String csr;
   public static final String SERIALIZED_NAME_GATEWAY_LOCAL_ID = "gateway-local-id";
   /**
    * Three keys differ from their Java field names and use hyphens (gateway-local-id,
    * ims-private-identity, ims-public-identity). JSON that uses the Java spelling, such as
    * gatewayLocalId, is rejected as an unknown field by validateJsonObject.
    */
   @SerializedName("gateway-local-id")
   private String gatewayLocalId;
   public static final String SERIALIZED_NAME_IMSI = "imsi";
   @SerializedName("imsi")
   private String imsi;
   public static final String SERIALIZED_NAME_IMS_PRIVATE_IDENTITY = "ims-private-identity";
   @SerializedName("ims-private-identity")
   private String imsPrivateIdentity;
   public static final String SERIALIZED_NAME_IMS_PUBLIC_IDENTITY = "ims-public-identity";
   @SerializedName("ims-public-identity")
   private String imsPublicIdentity;
   public static final String SERIALIZED_NAME_MSCHAP_PASSWORD = "mschapPassword";
   @SerializedName("mschapPassword")
   private String mschapPassword;
   public static final String SERIALIZED_NAME_MSCHAP_USERNAME = "mschapUsername";
   @SerializedName("mschapUsername")
   private String mschapUsername;
   public static final String SERIALIZED_NAME_PCSCF_ADDRESS = "pcscfAddress";
   @SerializedName("pcscfAddress")
   private String pcscfAddress;
   public static final String SERIALIZED_NAME_PROFILE_NAME = "profileName";
   @SerializedName("profileName")
   private String profileName;
   public static final String SERIALIZED_NAME_PUBLIC_I_D = "publicID";
   @SerializedName("publicID")
   private String publicID;
   public static final String SERIALIZED_NAME_SIP_PASSWORD = "sipPassword";
   @SerializedName("sipPassword")
   private String sipPassword;
   public static final String SERIALIZED_NAME_SIP_REG_URI = "sipRegUri";
   @SerializedName("sipRegUri")
   private String sipRegUri;
   public static final String SERIALIZED_NAME_SIP_USER_NAME = "sipUserName";
   @SerializedName("sipUserName")
   private String sipUserName;
   public static final String SERIALIZED_NAME_UNIQUE_I_D = "uniqueID";
   @SerializedName("uniqueID")
   private String uniqueID;
   /**
    * openapiFields is the whitelist of keys that validateJsonObject accepts. openapiRequiredFields
    * is read only when the object passed in is null. Both are public, mutable and shared by every
    * caller, and they are filled by the static initializer.
    */
   public static HashSet<String> openapiFields;
   public static HashSet<String> openapiRequiredFields;

   /**
    * Goes through the shared JSON.gson instance, so whether validation runs depends on the
    * adapters registered there.
    */
   public static ActionRequestProvisioningDetails fromJson(String json) {
      return JSON.gson.fromJson(json, ActionRequestProvisioningDetails.class);
   }

   /**
    * The cast to Object selects the general Gson toJson overload. The output uses the JSON key
    * names, not the Java field names.
    */
   public String toJson() {
      return JSON.gson.toJson((Object)this);
   }

   /**
    * Prints fields in the same order as equals and hashCode rather than in declaration order.
    * Every value, including both password fields, appears as plain text.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("class ActionRequestProvisioningDetails {\n");
      builder.append("    carrierIMSID: ").append(this.toIndentedString(this.carrierIMSID)).append("\n");
      builder.append("    csr: ").append(this.toIndentedString(this.csr)).append("\n");
      builder.append("    sipRegUri: ").append(this.toIndentedString(this.sipRegUri)).append("\n");
      builder.append("    apn: ").append(this.toIndentedString(this.apn)).append("\n");
      builder.append("    sipUserName: ").append(this.toIndentedString(this.sipUserName)).append("\n");
      builder.append("    sipPassword: ").append(this.toIndentedString(this.sipPassword)).append("\n");
      builder.append("    imsi: ").append(this.toIndentedString(this.imsi)).append("\n");
      builder.append("    publicID: ").append(this.toIndentedString(this.publicID)).append("\n");
      builder.append("    pcscfAddress: ").append(this.toIndentedString(this.pcscfAddress)).append("\n");
      builder.append("    uniqueID: ").append(this.toIndentedString(this.uniqueID)).append("\n");
      builder.append("    certificate: ").append(this.toIndentedString(this.certificate)).append("\n");
      builder.append("    gatewayLocalId: ").append(this.toIndentedString(this.gatewayLocalId)).append("\n");
      builder.append("    imsPrivateIdentity: ").append(this.toIndentedString(this.imsPrivateIdentity)).append("\n");
      builder.append("    imsPublicIdentity: ").append(this.toIndentedString(this.imsPublicIdentity)).append("\n");
      builder.append("    mschapUsername: ").append(this.toIndentedString(this.mschapUsername)).append("\n");
      builder.append("    mschapPassword: ").append(this.toIndentedString(this.mschapPassword)).append("\n");
      builder.append("    profileName: ").append(this.toIndentedString(this.profileName)).append("\n");
      builder.append("}");
      return builder.toString();
   }

   /**
    * Indents the continuation lines of a multi-line value by four spaces under its label. Null
    * prints as "null".
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   /**
    * Runs in two passes. It first rejects any key not in openapiFields, then checks that each
    * known key holding a non-null value is a JSON primitive. For example, {"apn":"x","foo":1}
    * fails on foo, and {"apn":{}} fails on apn. A string, number or boolean all pass the type
    * check.
    */
   public static void validateJsonObject(JsonObject object) {
      // A null object only causes an exception here when openapiRequiredFields is non-empty.
      if (object == null) {
         if (!openapiRequiredFields.isEmpty()) {
            throw new IllegalArgumentException(String.format("The required field(s) %s in ActionRequestProvisioningDetails is not found in the empty JSON string", openapiRequiredFields.toString()));
         }
      }

      // Stops at the first unknown key and puts the whole input in the message, so at most one
      // unknown key is reported per call.
      Iterator<Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, JsonElement> entry = iterator.next();
         if (!openapiFields.contains(entry.getKey())) {
            throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `ActionRequestProvisioningDetails` properties. JSON: %s", entry.getKey(), object.toString()));
         }
      }

      // The else-if chain reports only the first field with a bad type, in the order listed, even
      // when several are wrong. A key that is absent or set to JSON null passes.
      if (object.get("carrierIMSID") != null && !object.get("carrierIMSID").isJsonNull() && !object.get("carrierIMSID").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `carrierIMSID` to be a primitive type in the JSON string but got `%s`", object.get("carrierIMSID").toString()));
      } else if (object.get("csr") != null && !object.get("csr").isJsonNull() && !object.get("csr").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `csr` to be a primitive type in the JSON string but got `%s`", object.get("csr").toString()));
      } else if (object.get("sipRegUri") != null && !object.get("sipRegUri").isJsonNull() && !object.get("sipRegUri").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `sipRegUri` to be a primitive type in the JSON string but got `%s`", object.get("sipRegUri").toString()));
      } else if (object.get("apn") != null && !object.get("apn").isJsonNull() && !object.get("apn").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `apn` to be a primitive type in the JSON string but got `%s`", object.get("apn").toString()));
      } else if (object.get("sipUserName") != null && !object.get("sipUserName").isJsonNull() && !object.get("sipUserName").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `sipUserName` to be a primitive type in the JSON string but got `%s`", object.get("sipUserName").toString()));
      } else if (object.get("sipPassword") != null && !object.get("sipPassword").isJsonNull() && !object.get("sipPassword").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `sipPassword` to be a primitive type in the JSON string but got `%s`", object.get("sipPassword").toString()));
      } else if (object.get("imsi") != null && !object.get("imsi").isJsonNull() && !object.get("imsi").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `imsi` to be a primitive type in the JSON string but got `%s`", object.get("imsi").toString()));
      } else if (object.get("publicID") != null && !object.get("publicID").isJsonNull() && !object.get("publicID").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `publicID` to be a primitive type in the JSON string but got `%s`", object.get("publicID").toString()));
      } else if (object.get("pcscfAddress") != null && !object.get("pcscfAddress").isJsonNull() && !object.get("pcscfAddress").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `pcscfAddress` to be a primitive type in the JSON string but got `%s`", object.get("pcscfAddress").toString()));
      } else if (object.get("uniqueID") != null && !object.get("uniqueID").isJsonNull() && !object.get("uniqueID").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `uniqueID` to be a primitive type in the JSON string but got `%s`", object.get("uniqueID").toString()));
      } else if (object.get("certificate") != null && !object.get("certificate").isJsonNull() && !object.get("certificate").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `certificate` to be a primitive type in the JSON string but got `%s`", object.get("certificate").toString()));
      } else if (object.get("gateway-local-id") != null && !object.get("gateway-local-id").isJsonNull() && !object.get("gateway-local-id").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `gateway-local-id` to be a primitive type in the JSON string but got `%s`", object.get("gateway-local-id").toString()));
      } else if (object.get("ims-private-identity") != null && !object.get("ims-private-identity").isJsonNull() && !object.get("ims-private-identity").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `ims-private-identity` to be a primitive type in the JSON string but got `%s`", object.get("ims-private-identity").toString()));
      } else if (object.get("ims-public-identity") != null && !object.get("ims-public-identity").isJsonNull() && !object.get("ims-public-identity").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `ims-public-identity` to be a primitive type in the JSON string but got `%s`", object.get("ims-public-identity").toString()));
      } else if (object.get("mschapUsername") != null && !object.get("mschapUsername").isJsonNull() && !object.get("mschapUsername").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `mschapUsername` to be a primitive type in the JSON string but got `%s`", object.get("mschapUsername").toString()));
      } else if (object.get("mschapPassword") != null && !object.get("mschapPassword").isJsonNull() && !object.get("mschapPassword").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `mschapPassword` to be a primitive type in the JSON string but got `%s`", object.get("mschapPassword").toString()));
      } else if (object.get("profileName") != null && !object.get("profileName").isJsonNull() && !object.get("profileName").isJsonPrimitive()) {
         throw new IllegalArgumentException(String.format("Expected the field `profileName` to be a primitive type in the JSON string but got `%s`", object.get("profileName").toString()));
      }
   }

   /**
    * Chaining setters return this so calls can be strung together, for example new
    * ActionRequestProvisioningDetails().apn("a").imsi("b"). They behave the same as the matching
    * set methods.
    */
   public ActionRequestProvisioningDetails apn(String apn) {
      this.apn = apn;
      return this;
   }

   public ActionRequestProvisioningDetails carrierIMSID(String carrierIMSID) {
      this.carrierIMSID = carrierIMSID;
      return this;
   }

   public ActionRequestProvisioningDetails certificate(String certificate) {
      this.certificate = certificate;
      return this;
   }

   public ActionRequestProvisioningDetails csr(String csr) {
      this.csr = csr;
      return this;
   }

   /**
    * Requires exactly the same runtime class, so a subclass instance never equals a base instance.
    * The ternary is true only when all seventeen fields match under Objects.equals, where two
    * nulls count as equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         ActionRequestProvisioningDetails details = (ActionRequestProvisioningDetails)o;
         return !Objects.equals(this.carrierIMSID, details.carrierIMSID) || !Objects.equals(this.csr, details.csr) || !Objects.equals(this.sipRegUri, details.sipRegUri) || !Objects.equals(this.apn, details.apn) || !Objects.equals(this.sipUserName, details.sipUserName) || !Objects.equals(this.sipPassword, details.sipPassword) || !Objects.equals(this.imsi, details.imsi) || !Objects.equals(this.publicID, details.publicID) || !Objects.equals(this.pcscfAddress, details.pcscfAddress) || !Objects.equals(this.uniqueID, details.uniqueID) || !Objects.equals(this.certificate, details.certificate) || !Objects.equals(this.gatewayLocalId, details.gatewayLocalId) || !Objects.equals(this.imsPrivateIdentity, details.imsPrivateIdentity) || !Objects.equals(this.imsPublicIdentity, details.imsPublicIdentity) || !Objects.equals(this.mschapUsername, details.mschapUsername) || !Objects.equals(this.mschapPassword, details.mschapPassword) || !Objects.equals(this.profileName, details.profileName) ? false : true;
      } else {
         return false;
      }
   }

   public ActionRequestProvisioningDetails gatewayLocalId(String gatewayLocalId) {
      this.gatewayLocalId = gatewayLocalId;
      return this;
   }

   @Nullable
   public String getApn() {
      return this.apn;
   }

   @Nullable
   public String getCarrierIMSID() {
      return this.carrierIMSID;
   }

   @Nullable
   public String getCertificate() {
      return this.certificate;
   }

   @Nullable
   public String getCsr() {
      return this.csr;
   }

   @Nullable
   public String getGatewayLocalId() {
      return this.gatewayLocalId;
   }

   @Nullable
   public String getImsPrivateIdentity() {
      return this.imsPrivateIdentity;
   }

   @Nullable
   public String getImsPublicIdentity() {
      return this.imsPublicIdentity;
   }

   @Nullable
   public String getImsi() {
      return this.imsi;
   }

   @Nullable
   public String getMschapPassword() {
      return this.mschapPassword;
   }

   @Nullable
   public String getMschapUsername() {
      return this.mschapUsername;
   }

   @Nullable
   public String getPcscfAddress() {
      return this.pcscfAddress;
   }

   @Nullable
   public String getProfileName() {
      return this.profileName;
   }

   @Nullable
   public String getPublicID() {
      return this.publicID;
   }

   @Nullable
   public String getSipPassword() {
      return this.sipPassword;
   }

   @Nullable
   public String getSipRegUri() {
      return this.sipRegUri;
   }

   @Nullable
   public String getSipUserName() {
      return this.sipUserName;
   }

   @Nullable
   public String getUniqueID() {
      return this.uniqueID;
   }

   /**
    * Hashes the same seventeen fields in the same order that equals compares, which keeps the two
    * consistent. Any field added to one must be added to the other.
    */
   public int hashCode() {
      return Objects.hash(this.carrierIMSID, this.csr, this.sipRegUri, this.apn, this.sipUserName, this.sipPassword, this.imsi, this.publicID, this.pcscfAddress, this.uniqueID, this.certificate, this.gatewayLocalId, this.imsPrivateIdentity, this.imsPublicIdentity, this.mschapUsername, this.mschapPassword, this.profileName);
   }

   public ActionRequestProvisioningDetails imsPrivateIdentity(String imsPrivateIdentity) {
      this.imsPrivateIdentity = imsPrivateIdentity;
      return this;
   }

   public ActionRequestProvisioningDetails imsPublicIdentity(String imsPublicIdentity) {
      this.imsPublicIdentity = imsPublicIdentity;
      return this;
   }

   public ActionRequestProvisioningDetails imsi(String imsi) {
      this.imsi = imsi;
      return this;
   }

   public ActionRequestProvisioningDetails mschapPassword(String mschapPassword) {
      this.mschapPassword = mschapPassword;
      return this;
   }

   public ActionRequestProvisioningDetails mschapUsername(String mschapUsername) {
      this.mschapUsername = mschapUsername;
      return this;
   }

   public ActionRequestProvisioningDetails pcscfAddress(String pcscfAddress) {
      this.pcscfAddress = pcscfAddress;
      return this;
   }

   public ActionRequestProvisioningDetails profileName(String profileName) {
      this.profileName = profileName;
      return this;
   }

   public ActionRequestProvisioningDetails publicID(String publicID) {
      this.publicID = publicID;
      return this;
   }

   /**
    * Plain setters store the reference as given, with no checks, and accept null.
    */
   public void setApn(String apn) {
      this.apn = apn;
   }

   public void setCarrierIMSID(String carrierIMSID) {
      this.carrierIMSID = carrierIMSID;
   }

   public void setCertificate(String certificate) {
      this.certificate = certificate;
   }

   public void setCsr(String csr) {
      this.csr = csr;
   }

   public void setGatewayLocalId(String gatewayLocalId) {
      this.gatewayLocalId = gatewayLocalId;
   }

   public void setImsPrivateIdentity(String imsPrivateIdentity) {
      this.imsPrivateIdentity = imsPrivateIdentity;
   }

   public void setImsPublicIdentity(String imsPublicIdentity) {
      this.imsPublicIdentity = imsPublicIdentity;
   }

   public void setImsi(String imsi) {
      this.imsi = imsi;
   }

   public void setMschapPassword(String mschapPassword) {
      this.mschapPassword = mschapPassword;
   }

   public void setMschapUsername(String mschapUsername) {
      this.mschapUsername = mschapUsername;
   }

   public void setPcscfAddress(String pcscfAddress) {
      this.pcscfAddress = pcscfAddress;
   }

   public void setProfileName(String profileName) {
      this.profileName = profileName;
   }

   public void setPublicID(String publicID) {
      this.publicID = publicID;
   }

   public void setSipPassword(String sipPassword) {
      this.sipPassword = sipPassword;
   }

   public void setSipRegUri(String sipRegUri) {
      this.sipRegUri = sipRegUri;
   }

   public void setSipUserName(String sipUserName) {
      this.sipUserName = sipUserName;
   }

   public void setUniqueID(String uniqueID) {
      this.uniqueID = uniqueID;
   }

   public ActionRequestProvisioningDetails sipPassword(String sipPassword) {
      this.sipPassword = sipPassword;
      return this;
   }

   public ActionRequestProvisioningDetails sipRegUri(String sipRegUri) {
      this.sipRegUri = sipRegUri;
      return this;
   }

   public ActionRequestProvisioningDetails sipUserName(String sipUserName) {
      this.sipUserName = sipUserName;
      return this;
   }

   public ActionRequestProvisioningDetails uniqueID(String uniqueID) {
      this.uniqueID = uniqueID;
      return this;
   }

   static {
      (openapiFields = new HashSet<>()).add("carrierIMSID");
      // Fills the whitelist with the JSON key names, hyphenated ones included. validateJsonObject
      // checks incoming keys against this set.
      openapiFields.add("csr");
      openapiFields.add("sipRegUri");
      openapiFields.add("apn");
      openapiFields.add("sipUserName");
      openapiFields.add("sipPassword");
      openapiFields.add("imsi");
      openapiFields.add("publicID");
      openapiFields.add("pcscfAddress");
      openapiFields.add("uniqueID");
      openapiFields.add("certificate");
      openapiFields.add("gateway-local-id");
      openapiFields.add("ims-private-identity");
      openapiFields.add("ims-public-identity");
      openapiFields.add("mschapUsername");
      openapiFields.add("mschapPassword");
      // The helper is passed openapiFields and "profileName", and its return value becomes the
      // required-field set. What ends up in each set is decided by SetHelper, and that affects
      // both the unknown-key check and the null-object check.
      openapiRequiredFields = SetHelper.addAndReturnEmpty(openapiFields, "profileName");
   }

   /**
    * Gson consults this factory for every requested type. It returns an adapter only for this
    * class and its subclasses.
    */
   public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
      public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
         // Returning null tells Gson that this factory does not handle the type, so Gson moves on
         // to the next factory.
         if (!ActionRequestProvisioningDetails.class.isAssignableFrom(token.getRawType())) {
            return null;
         } else {
            // The JsonElement adapter parses and writes raw JSON trees, which lets the reader
            // validate the whole object before any field is filled.
            TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory and returns the next adapter for the class.
            // Calling gson.getAdapter here instead would find this factory again and recurse
            // without end. The delegate is always built for the base class, even when a subclass
            // token was requested.
            TypeAdapter thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(ActionRequestProvisioningDetails.class));
            // Validates incoming JSON before handing it to the default adapter
            return (TypeAdapter<T>) (new TypeAdapter<ActionRequestProvisioningDetails>() {
               public ActionRequestProvisioningDetails read(JsonReader reader) throws IOException {
                  // Reads the whole value into memory first. getAsJsonObject throws if the input
                  // is an array or a primitive rather than an object.
                  JsonObject jsonObject = ((JsonElement)elementAdapter.read(reader)).getAsJsonObject();
                  // Validation must run before conversion, because the reflective adapter would
                  // silently drop unknown keys and coerce bad types.
                  ActionRequestProvisioningDetails.validateJsonObject(jsonObject);
                  return (ActionRequestProvisioningDetails)thisAdapter.fromJsonTree(jsonObject);
               }

               public void write(JsonWriter writer, ActionRequestProvisioningDetails details) throws IOException {
                  // Writing skips validation. The object becomes a tree through the delegate and
                  // is then streamed out. nullSafe below writes a null value as JSON null and
                  // reads JSON null as null, without calling read or write.
                  JsonObject jsonObject = thisAdapter.toJsonTree(details).getAsJsonObject();
                  elementAdapter.write(writer, jsonObject);
               }
            }).nullSafe();
         }
      }
   }
}

/*
 * Describes one subscription on a device as a mutable bean: carrier, identifiers, network codes,
 * SIM slot and per-service preference flags, with JSON keys fixed by @SerializedName. Getters and
 * setters only copy values. equals and hashCode both cover the same fourteen fields, so two
 * instances are equal only when every field matches, and the pair stays consistent for use in
 * hash-based collections.
 */
package com.mellano.iot.mobile.esim.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SubscriptionInfo {

    @SerializedName("carrierName") private String carrierName;
    @SerializedName("displayName") private String displayName;
    @SerializedName("subscriptionId") private int subscriptionId;
    /**
     * Gson reads and writes the fields directly, so the JSON key is the annotation value, such as
     * "isEnabled", even though the matching setter is named setEnabled.
     */
    @SerializedName("isEnabled") private boolean isEnabled;
    @SerializedName("isEmbedded") private boolean isEmbedded;
    @SerializedName("isDataRoaming") private boolean isDataRoaming;
    @SerializedName("number") private String number;
    @SerializedName("iccId") private String iccId;
    /**
     * mcc and mnc are ints, so leading zeros are not kept: an mnc given as 01 and one given as 1
     * both store 1 and compare equal. When Gson fills the object and a key is missing, a primitive
     * field stays at 0 or false.
     */
    @SerializedName("mcc") private int mcc;
    @SerializedName("mnc") private int mnc;
    @SerializedName("isPreferredForText") private boolean isPreferredForText;
    @SerializedName("isPreferredForCall") private boolean isPreferredForCall;
    @SerializedName("isPreferredForData") private boolean isPreferredForData;
    @SerializedName("simSlotIndex") private int simSlotIndex;

    public String getCarrierName() {
        return carrierName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSubscriptionId() {
        return this.subscriptionId;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isEmbedded() {
        return this.isEmbedded;
    }

    public boolean isDataRoaming() {
        return this.isDataRoaming;
    }

    public String getNumber() {
        return number;
    }

    public String getIccId() {
        return this.iccId;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public boolean isPreferredForText() {
        return this.isPreferredForText;
    }

    public boolean isPreferredForCall() {
        return this.isPreferredForCall;
    }

    public boolean isPreferredForData() {
        return this.isPreferredForData;
    }

    public int getSimSlotIndex() {
        return simSlotIndex;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setEmbedded(boolean embedded) {
        this.isEmbedded = embedded;
    }

    public void setDataRoaming(boolean dataRoaming) {
        this.isDataRoaming = dataRoaming;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setPreferredForText(boolean preferredForText) {
        this.isPreferredForText = preferredForText;
    }

    public void setPreferredForCall(boolean preferredForCall) {
        this.isPreferredForCall = preferredForCall;
    }

    public void setPreferredForData(boolean preferredForData) {
        this.isPreferredForData = preferredForData;
    }

    public void setSimSlotIndex(int simSlotIndex) {
        this.simSlotIndex = simSlotIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using getClass() rather than instanceof means a subclass instance is never equal to a
        // SubscriptionInfo, even with identical fields, which keeps equals symmetric.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        SubscriptionInfo simInfo = (SubscriptionInfo) obj;
        // Primitive fields are compared first with ==, then the nullable Strings through
        // Objects.equals, so two null display names count as equal instead of throwing.
        return subscriptionId == simInfo.subscriptionId &&
                isEnabled == simInfo.isEnabled &&
                isEmbedded == simInfo.isEmbedded &&
                isDataRoaming == simInfo.isDataRoaming &&
                mcc == simInfo.mcc &&
                mnc == simInfo.mnc &&
                isPreferredForText == simInfo.isPreferredForText &&
                isPreferredForCall == simInfo.isPreferredForCall &&
                isPreferredForData == simInfo.isPreferredForData &&
                Objects.equals(displayName, simInfo.displayName) &&
                Objects.equals(carrierName, simInfo.carrierName) &&
                Objects.equals(number, simInfo.number) &&
                Objects.equals(iccId, simInfo.iccId) &&
                simSlotIndex == simInfo.simSlotIndex;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares; adding a field to one method but not the
        // other would let equal objects land in different hash buckets.
        return Objects.hash(displayName, carrierName, subscriptionId, isEnabled, isEmbedded,
                isDataRoaming, number, iccId, mcc, mnc, isPreferredForText, isPreferredForCall,
                isPreferredForData, simSlotIndex
        );
    }
}

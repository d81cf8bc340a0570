/*
 * One entry of GetAllCustomerServicesResponse's service list: ICCID, activation code, status and
 * nickname, all plain strings Gson fills by field name, with a factory scoped to this class.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The activation web service's ServiceListObject body (written from the SDK's callers).
 */
public class ServiceListObject {
    private String iccid;
    private String activationCode;
    /**
     * Kept as free text, not an enum, so any status string the server sends is stored as is.
     */
    private String status;
    private String nickname;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Binds ServiceListObject's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Null makes Gson skip this factory for every type outside the class's hierarchy.
            if (!ServiceListObject.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter returns the adapter after this one, avoiding recursion.
            return gson.getDelegateAdapter(this, type);
        }
    }
}

/*
 * Request body with the activation code whose ICCID getIccid looks up; ESimManager passes the code
 * as the caller gave it, untrimmed.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The activation web service's GetIccidByACRequest body (written from the SDK's callers).
 */
public class GetIccidByACRequest {
    private String activationCode;

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * Binds GetIccidByACRequest's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // A type outside this class's hierarchy gets null, leaving it to Gson's other
            // factories.
            if (!GetIccidByACRequest.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter passes over this factory, so no recursion occurs.
            return gson.getDelegateAdapter(this, type);
        }
    }
}

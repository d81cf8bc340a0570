/*
 * Request body naming the ICCID whose plans are asked for, with a Gson factory that claims only
 * this class and its subclasses.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The activation web service's GetPlansRequest body (written from the SDK's callers).
 */
public class GetPlansRequest {
    private String iccid;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Binds GetPlansRequest's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Null hands any other type back to Gson's remaining factories.
            if (!GetPlansRequest.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // Skips this factory itself, so the lookup cannot loop.
            return gson.getDelegateAdapter(this, type);
        }
    }
}

/*
 * One plan entry in GetPlansResponse, a pair of text fields Gson fills by their field names, with
 * a factory scoped to this class.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The activation web service's PlanListObject body (written from the SDK's callers).
 */
public class PlanListObject {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Binds PlanListObject's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Other types get null, so Gson looks elsewhere for them.
            if (!PlanListObject.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // The delegate is found past this factory, so asking for it never comes back here.
            return gson.getDelegateAdapter(this, type);
        }
    }
}

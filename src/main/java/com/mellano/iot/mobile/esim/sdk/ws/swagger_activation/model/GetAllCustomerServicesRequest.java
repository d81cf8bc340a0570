/*
 * Request body naming the customer whose services are asked for, with a Gson factory limited to
 * this class and its subclasses.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The activation web service's GetAllCustomerServicesRequest body (written from the SDK's callers).
 */
public class GetAllCustomerServicesRequest {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Binds GetAllCustomerServicesRequest's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Null means the type isn't handled here, so Gson moves on to its other factories.
            if (!GetAllCustomerServicesRequest.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // Skipping this factory avoids endless recursion and yields the adapter Gson would
            // choose without it.
            return gson.getDelegateAdapter(this, type);
        }
    }
}

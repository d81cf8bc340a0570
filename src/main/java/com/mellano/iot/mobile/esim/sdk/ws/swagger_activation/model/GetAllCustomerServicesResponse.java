/*
 * Response body listing a customer's services as ServiceListObject entries, beside the outcome
 * enum and BaseResponse's result and error fields; a Gson factory covers it.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * The activation web service's GetAllCustomerServicesResponse body (written from the SDK's callers).
 */
public class GetAllCustomerServicesResponse extends BaseResponse {
    /**
     * Independent of the inherited result field; a body may set either one, and neither is derived
     * from the other.
     */
    private CallResultEnum callResult;
    /**
     * Null, not empty, when the JSON has no serviceList key, since Gson then leaves the field
     * unset.
     */
    private List<ServiceListObject> serviceList;

    public CallResultEnum getCallResult() {
        return callResult;
    }

    public void setCallResult(CallResultEnum callResult) {
        this.callResult = callResult;
    }

    public List<ServiceListObject> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListObject> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * The outcome the server reports: 0 for success, 1 for an error with its code and message.
     */
    public enum CallResultEnum {
        /**
         * The annotations give these constants the JSON names "0" and "1"; an unrecognized string
         * reads as null.
         */
        @SerializedName("0")
        _0("0"),
        @SerializedName("1")
        _1("1");

        private final String value;

        CallResultEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Binds GetAllCustomerServicesResponse's fields through Gson's reflective adapter; registered in JSON.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!GetAllCustomerServicesResponse.class.isAssignableFrom(type.getRawType())) {
                // Returns null for unrelated types so Gson tries its other factories.
                return null;
            }
            return gson.getDelegateAdapter(this, type);
        }
    }
}

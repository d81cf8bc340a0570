/*
 * Fills a GetAllCustomerServicesResponse from a profile-list reply, creating one OneService for
 * each ProfileInfo and copying profile fields into service fields by the fixed assignments below.
 * The response then goes to ResponseCallback with result 0, with result 1 and the server's code on
 * error, or with result 1 and SDKERR-9 on a transport failure.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.GetAllCustomerServicesResponse;
import com.mellano.iot.mobile.esim.sdk.model.OneService;

import callback.ServiceCallback;

import error.SdkError;

import profile.ProfileInfo;
import profile.ProfileListResult;

import java.util.ArrayList;

/**
 * Processes a customer service list response.
 * 
 * Responsibilities:
 * - Map service data to service objects
 * - Deliver results via callback
 */
final class GetServicesHandler implements ServiceCallback.Listener {
    private final GetAllCustomerServicesResponse response;
    private final ResponseCallback callback;

    GetServicesHandler(GetAllCustomerServicesResponse response, ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            ProfileListResult result = (ProfileListResult) sdkError;

            ArrayList<OneService> servicesList = new ArrayList<>();
            // The empty list is attached first and filled through getserviceList(), so a reply
            // with no profiles gives an empty list and result 0.
            response.setServiceList(servicesList);

            for (ProfileInfo profileInfo : (ArrayList<ProfileInfo>) result.profiles) {
                OneService oneService = new OneService();
                oneService.setServiceId(profileInfo.iccid);
                oneService.setServiceName(profileInfo.nickname);
                // The attributes and expiry fields are turned into text with toString(), so a null
                // in either throws a NullPointerException. The other fields are assigned directly.
                oneService.setEid(profileInfo.attributes.toString());
                oneService.setPrimaryImsi(profileInfo.smdpAddress);
                oneService.setActivationStatus(profileInfo.metadata);
                oneService.setDeviceType(profileInfo.serviceProvider);
                oneService.setIccid(profileInfo.profileClass);
                oneService.setProfileName(profileInfo.activationCode);
                oneService.setProfileType(profileInfo.expiry.toString());
                oneService.setPrimaryMsisdn(profileInfo.status);
                oneService.setpSIMOreSIM(profileInfo.matchingId);

                response.getserviceList().add(oneService);
            }

            // Result 0 is set only after every profile has been mapped.
            response.setResult(0);
        } else {
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
        }
        callback.onResponse(response);
    }

    @Override
    public void onFailure(SdkError sdkError) {
        response.setResult(1);
        response.setErrorCode("SDKERR-9");
        response.setErrorMessage(sdkError.description);
        callback.onResponse(response);
    }
}

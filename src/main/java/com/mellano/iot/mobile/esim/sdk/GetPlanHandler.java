/*
 * Builds a GetPlanResponse from a plan-list reply. Each name/value pair in the result becomes a
 * Plan whose id is the name and whose details come from the first map in the value list. The
 * response then goes to ResponseCallback.onResponse with result 0 once all plans are added, with
 * result 1 and the server's code on error, or with result 1 and SDKERR-7 on a transport failure.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.GetPlanResponse;
import com.mellano.iot.mobile.esim.sdk.model.Plan;
import com.mellano.iot.mobile.esim.sdk.model.PlanDetail;

import callback.ServiceCallback;

import error.SdkError;

import pair.IccidListResult;
import pair.NameValue;

import java.util.ArrayList;
import java.util.Map;

/**
 * Processes a plan list response.
 * 
 * Responsibilities:
 * - Map plan data to plan objects
 * - Deliver results via callback
 */
final class GetPlanHandler implements ServiceCallback.Listener {
    private final GetPlanResponse response;
    private final ResponseCallback callback;

    GetPlanHandler(GetPlanResponse response, ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            IccidListResult result = (IccidListResult) sdkError;

            ArrayList<Plan> plans = new ArrayList<>();
            // The list is attached before it is filled, so the loop adds plans through getPlans().
            // A reply with no pairs gives an empty list and result 0.
            response.setPlans(plans);

            // The unchecked casts expect the result to hold NameValue entries whose value is a
            // list of string-keyed maps.
            for (NameValue temp : (ArrayList<NameValue>) result.iccids) {
                Plan onePlan = new Plan();
                onePlan.setPlanId(temp.name);

                PlanDetail detail = new PlanDetail();
                ArrayList<Map<String, String>> mapList = (ArrayList<Map<String, String>>) temp.value;
                // Only the first map is read, and the list must not be empty. A key missing from
                // the map leaves the matching detail field null.
                Map<String, String> tempMap = mapList.get(0);
                detail.setLanguage(tempMap.get("language"));
                detail.setPlanTitle(tempMap.get("planTitle"));
                detail.setPlanDescription(tempMap.get("planDescription"));
                detail.setPlanPrice(tempMap.get("planPrice"));
                detail.setPlanCurrency(tempMap.get("planCurrency"));
                detail.setTermsAndConditions(tempMap.get("termsAndConditions"));
                detail.setPlanPeriod(tempMap.get("planPeriod"));
                detail.setPlanRecurringDay(tempMap.get("planRecurringDay"));
                detail.setPlanRecurringType(tempMap.get("planRecurringType"));
                detail.setPlanAdditionalInformation(tempMap.get("planAdditionalInformation"));
                detail.setSoldPlanIndicator(tempMap.get("soldPlanIndicator"));
                detail.setDeletablePlanIndicator(tempMap.get("deletablePlanIndicator"));

                onePlan.setPlanDetails(detail);

                response.getPlans().add(onePlan);
            }

            // Result 0 is set only after every plan has been added.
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
        // A transport failure reports SDKERR-7, unlike the SDKERR-9 used by the other list and
        // lookup handlers.
        response.setErrorCode("SDKERR-7");
        response.setErrorMessage(sdkError.description);
        callback.onResponse(response);
    }
}

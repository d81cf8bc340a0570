/*
 * Sends the SDK's JSON action requests to one action URL through an ApiClient. The three public
 * calls differ only in their request and reply types, and all of them go through send. send adds
 * the headers, builds the call and enqueues it. Outcomes reach the given ApiCallback, including
 * failures thrown while the call is built.
 */
package callback;

import java.util.HashMap;

import api.ApiCallback;
import api.ApiClient;
import api.ApiException;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.TransferProfileResponse;
import com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionRequest;

/**
 * The SDK's device actions: the client on the token path, the tenant, and the action URL.
 */
public final class ActivationManager {
    public final ApiClient client;
    public final String carrier;
    public final String actionUrl;

    public ActivationManager(ApiClient client, String carrier, String actionUrl) {
        this.client = client;
        this.carrier = carrier;
        this.actionUrl = actionUrl;
    }

    /**
     * Sends the cancellation of a subscription to the action URL with the login's token.
     */
    public void cancelSubscription(CancelSubscriptionRequest request, String token,
                                   ApiCallback<CancelSubscriptionResponse> callback) {
        send(request, token, CancelSubscriptionResponse.class, callback);
    }

    /**
     * Asks the action URL, with the login's token, for the ICCID of an activation code.
     */
    public void getIccid(GetIccidByACRequest request, String token, ApiCallback<GetIccidByACResponse> callback) {
        send(request, token, GetIccidByACResponse.class, callback);
    }

    /**
     * Asks the action URL, with the login's token, to transfer a subscription to a new eSIM profile.
     */
    public void transferProfile(TransferSubscriptionRequest request, String token, ApiCallback<TransferProfileResponse> callback) {
        send(request, token, TransferProfileResponse.class, callback);
    }

    private <T> void send(Object request, String token, Class<T> type, ApiCallback<T> callback) {
        try {
            HashMap<String, String> headers = new HashMap<>();
            // Set on every call, whichever request type is sent.
            headers.put("Content-Type", "application/json");
            // A null token sends the request with no Authorization header, rather than with
            // "Bearer null".
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
            // The call targets actionUrl itself with an empty path, and every other collection
            // argument is empty. The callback goes to buildCall as well as to enqueueCall.
            okhttp3.Call call = client.buildCall(actionUrl, "", new java.util.ArrayList<>(), new java.util.ArrayList<>(),
                    request, headers, new HashMap<>(), new HashMap<>(), new String[0], callback);
            // The type tells the client which reply class to decode into, for example
            // GetIccidByACResponse for getIccid.
            client.enqueueCall(call, type, callback);
        } catch (ApiException exception) {
            // A failure thrown while building or enqueueing never escapes. It reaches onFailure
            // with status 0, because no HTTP reply exists.
            callback.onFailure(exception, 0);
        }
    }

    /**
     * The text of a failed call: the server's reply when it sent one, else the exception's message.
     */
    public static String errorText(ActivationManager manager, ApiException exception) {
        String body = exception.getResponseBody();
        // Falls back to the message when the body is null or empty; for example, a reply with an
        // empty body yields getMessage().
        return body != null && !body.isEmpty() ? body : exception.getMessage();
    }
}

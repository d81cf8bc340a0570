/*
 * Builds two asynchronous login requests through a shared ApiClient. loginGet sends the
 * organization, SDK ID, carrier token and UUID as headers with no body, while loginPost sends a
 * LoginRequest as the JSON body with an optional UUID header. Each method checks its required
 * inputs first and fills its header, query, cookie and form collections. It then asks the client
 * to build an okhttp Call with the path "" and enqueues it with a return type token and the
 * caller's callback. No state besides the injected client is kept, so the methods may be called in
 * any order.
 */
package esim.login;

import com.mellano.iot.mobile.esim.sdk.ws.swagger_login.client.model.LoginRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import api.ApiClient;
import api.ApiException;

public final class LoginApi {
    /**
     * Set once by the constructor and used by both methods to build and enqueue calls. A null
     * client makes the getClass() calls throw NullPointerException before buildCall is reached.
     */
    public final ApiClient apiClient;

    /**
     * Every argument is required: a null value raises ApiException before any collection is built,
     * so nothing is enqueued and the callback is not invoked.
     */
    public final void loginGet(String organization, String esimSDKID, String esimCarrierToken, String uuid, callback.ActivationService.ApiCallback callback) throws ApiException {
        if (organization == null)
            throw new ApiException("Missing the required parameter 'organization' when calling loginGet(Async)");
        if (esimSDKID == null)
            throw new ApiException("Missing the required parameter 'esimSDKID' when calling loginGet(Async)");
        if (esimCarrierToken == null)
            throw new ApiException("Missing the required parameter 'esimCarrierToken' when calling loginGet(Async)");
        if (uuid == null)
            throw new ApiException("Missing the required parameter 'UUID' when calling loginGet(Async)");
        // The query, collection-query, cookie and form collections stay empty and are passed as
        // they are to buildCall, since all the data travels in headers.
        ArrayList localVarQueryParams = new ArrayList<>();
        ArrayList localVarCollectionQueryParams = new ArrayList<>();
        HashMap<String, String> localVarHeaderParams = new HashMap<>();
        HashMap<String, String> localVarCookieParams = new HashMap<>();
        HashMap<String, Object> localVarFormParams = new HashMap<>();
        this.apiClient.getClass();
        localVarHeaderParams.put("organization", ApiClient.parameterToString(organization));
        this.apiClient.getClass();
        localVarHeaderParams.put("Esim-SDK-ID", ApiClient.parameterToString(esimSDKID));
        this.apiClient.getClass();
        localVarHeaderParams.put("Esim-Carrier-Token", ApiClient.parameterToString(esimCarrierToken));
        this.apiClient.getClass();
        localVarHeaderParams.put("UUID", ApiClient.parameterToString(uuid));
        String[] localVarAccepts = {"application/json"};
        this.apiClient.getClass();
        String localVarAccept = ApiClient.selectHeaderContentType(localVarAccepts);
        // Accept is added only when the selection returns non-null; a null result leaves the
        // request without that header.
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);
        this.apiClient.getClass();
        String[] localVarAuthNames = new String[0];
        // A null body is passed here, unlike loginPost, so this request carries headers alone, and
        // the empty auth names array lists no auth scheme.
        Call localVarCall = this.apiClient.buildCall(null, "", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAuthNames, callback);
        // The return type token comes from a new CollectionUtils instance and is handed to
        // enqueueCall together with the callback.
        java.lang.reflect.Type localVarReturnType = (new CollectionUtils()).getType();
        ApiClient apiClient = this.apiClient;
        apiClient.getClass();
        apiClient.enqueueCall(localVarCall, localVarReturnType, callback);
    }

    /**
     * Only loginRequest is required; its UUID is copied into a header when non-null, otherwise no
     * UUID header is sent.
     */
    public final void loginPost(LoginRequest loginRequest, callback.ActivationService.ApiCallback callback) throws ApiException {
        if (loginRequest == null)
            throw new ApiException("Missing the required parameter 'loginRequest' when calling loginPost(Async)");
        ArrayList localVarQueryParams = new ArrayList<>();
        ArrayList localVarCollectionQueryParams = new ArrayList<>();
        HashMap<String, String> localVarHeaderParams = new HashMap<>();
        HashMap<String, String> localVarCookieParams = new HashMap<>();
        HashMap<String, Object> localVarFormParams = new HashMap<>();
        if (loginRequest.getUUID() != null) {
            ApiClient apiClient1 = this.apiClient;
            String str = loginRequest.getUUID();
            apiClient1.getClass();
            localVarHeaderParams.put("UUID", ApiClient.parameterToString(str));
        }
        String localVarContentType = "application/json";
        String[] localVarAccepts = {"application/json"};
        this.apiClient.getClass();
        String localVarAccept = ApiClient.selectHeaderContentType(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);
        String[] localVarContentTypes = {"application/json"};
        this.apiClient.getClass();
        // A wildcard content type falls back to JSON; otherwise the first declared type is used
        if (!localVarContentTypes[0].equals("*/*")) {
            localVarContentType = localVarContentTypes[0];
            if (localVarContentType == null
                    || !localVarContentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$") && !localVarContentType.equals("*/*"))
                localVarContentType = localVarContentTypes[0];
        }
        if (localVarContentType != null)
            localVarHeaderParams.put("Content-Type", localVarContentType);
        String[] localVarAuthNames = new String[0];
        Call localVarCall = this.apiClient.buildCall(null, "", localVarQueryParams, localVarCollectionQueryParams, loginRequest, localVarHeaderParams, localVarCookieParams, localVarFormParams, localVarAuthNames, callback);
        // Unlike loginGet, the return type token here comes from a DeleteCallback instance and is
        // passed to enqueueCall with the callback.
        java.lang.reflect.Type localVarReturnType = (new DeleteCallback()).getType();
        ApiClient apiClient = this.apiClient;
        apiClient.getClass();
        apiClient.enqueueCall(localVarCall, localVarReturnType, callback);
    }

    public LoginApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}

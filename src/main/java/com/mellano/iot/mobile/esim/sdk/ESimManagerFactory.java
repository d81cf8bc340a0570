/*
 * Builds a ready ESimManager from an activity, base URL, carrier and environment. It looks up the
 * carrier's endpoint paths in the registry and wraps them as fallback endpoints for uat or primary
 * endpoints otherwise. It then builds two HTTP clients with the same TLS setup: one against the
 * login path for ActivationService, and one against the token path, carrying organization and UUID
 * headers, for ActivationManager. Both clients share one random UUID per call. Finally it adds
 * telephony services, including the eUICC LPA manager and subscription helper only on Android P
 * and later, and passes everything to ESimManager.
 */
package com.mellano.iot.mobile.esim.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;

import action.ActionCallback;
import endpoints.CollectionUtils;
import app.esim.endpoints.EndpointPaths;
import app.esim.endpoints.EndpointRegistry;
import app.esim.endpoints.FallbackEndpoints;
import app.esim.endpoints.PrimaryEndpoints;
import app.esim.lpa.EsimLpaManager;
import lui.LuiCallbackHolder;
import security.PasswordHelper;
import subscription.SubscriptionHelper;
import callback.ActivationManager;
import callback.ActivationService;
import api.ApiClient;
import co.selrania.base.R;


import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * creates an {@link ESimManager} instance
 */
public class ESimManagerFactory {

  /**
   * creates an {@link ESimManager} instance
   *
   * @param activity          android activity context
   * @param baseUrl           base end point url of java apis
   * @param carrier           name of the carrier (tenant)
   * @param platformEnvironment target environment of this module e.g uat
   * @return {@link ESimManager} instance
   */

  public static ESimManager create(Activity activity, String baseUrl, String carrier,
      PlatformEnvironment platformEnvironment) {

    Context context = activity.getBaseContext();
    // A fresh UUID is made for each create call; the same value goes to ActivationService and into
    // the token client's UUID header, so both parts of one manager use the same id.
    String uuId = UUID.randomUUID().toString();
    Map<String, EndpointPaths> tenants = EndpointRegistry.endpoints;
    CollectionUtils endpoints;
    // Both branches throw IllegalArgumentException when the carrier is absent from the registry;
    // the environment only decides whether the paths are wrapped as fallback (uat) or primary
    // endpoints (every other value).
    switch (platformEnvironment) {
      case uat:
        EndpointPaths envParams = tenants.get(carrier);
        if (envParams != null) {
          endpoints = new FallbackEndpoints(envParams);
        } else {
          throw new IllegalArgumentException(String.format("%s not found in available tenants", carrier));
        }
        break;
      default:
        EndpointPaths env = tenants.get(carrier);
        if (env != null) {
          endpoints = new PrimaryEndpoints(env);
        } else {
          throw new IllegalArgumentException(String.format("%s not found in available tenants", carrier));
        }
        break;
    }

    ActivationService activationService;
    {
      ApiClient client = new ApiClient();
      // The base path is built by plain string concatenation, so baseUrl and the login path must
      // together supply exactly one separator.
      client.basePath = baseUrl + endpoints.getLoginPath();
      client.uuid = null;
      // 30000 ms gives a 30 second read timeout; newBuilder keeps the client's other settings.
      client.httpClient = client.httpClient.newBuilder().readTimeout(30000, TimeUnit.MILLISECONDS).build();

      KeyManager[] keyManagers = null;
      try {
        // key managers stay null when the client certificate can't be loaded
        String certPassword = PasswordHelper.derivePassword(endpoints.getClientId(), endpoints.getPublicKey(), endpoints.getCipherKey());
        // The PKCS12 keystore is read from the raw certificate resource with a password derived
        // from the endpoint's client id, public key and cipher key; if the password doesn't open
        // it, load throws and the catch leaves key managers null.
        KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
        clientKeyStore.load(context.getResources().openRawResource(R.raw.certificate), certPassword.toCharArray());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
        keyManagerFactory.init(clientKeyStore, certPassword.toCharArray());
        keyManagers = keyManagerFactory.getKeyManagers();
      } catch (Exception ex) {

      }
      client.keyManagers = keyManagers;
      try {
        TrustManager[] trustManagers;
        HostnameVerifier hostnameVerifier;
        {
          // Trust comes from the platform's default trust store, selected by initialising with a
          // null KeyStore, and host names are checked by OkHttp's standard verifier.
          TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          trustManagerFactory.init((KeyStore) null);
          trustManagers = trustManagerFactory.getTrustManagers();
          hostnameVerifier = OkHostnameVerifier.INSTANCE;
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // With null key managers, SSLContext.init uses its default key managers, so the
        // certificate from the raw resource is not presented.
        sslContext.init(client.keyManagers, trustManagers, new SecureRandom());
        // OkHttp needs the X509TrustManager alongside the socket factory; the first trust manager
        // from the default factory is the one used.
        client.httpClient = client.httpClient.newBuilder()
            .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
            .hostnameVerifier(hostnameVerifier).build();
      } catch (GeneralSecurityException ex) {
        // Failures in this TLS setup are fatal, unlike failures in the certificate loading above.
        throw new RuntimeException(ex);
      }
      // If the client enabled logging by default, the interceptor is removed from a rebuilt client
      // before its reference is cleared; clearing it first would leave the interceptor in place.
      if (client.debugging) {
        OkHttpClient.Builder builder = client.httpClient.newBuilder();
        builder.interceptors().remove(client.loggingInterceptor);
        client.httpClient = builder.build();
        client.loggingInterceptor = null;
      }
      // Logging ends up off whichever branch ran.
      client.debugging = false;

      // The login client's own uuid stays null; the id is handed to ActivationService instead,
      // together with the carrier and the client secret.
      activationService = new ActivationService(client, carrier, endpoints.getClientSecret(), uuId);
    }

    ActivationManager activationManager;
    {
      // The second client is built the same way against the token path; unlike the login client,
      // it puts the carrier and the UUID into its default headers.
      api.ApiClient client = new api.ApiClient();
      client.basePath = baseUrl + endpoints.getTokenPath();
      client.sslCaCert = null;
      client.defaultHeaders.put("organization", carrier);
      client.defaultHeaders.put("UUID", uuId);
      client.httpClient = client.httpClient.newBuilder().readTimeout(30000, TimeUnit.MILLISECONDS).build();

      KeyManager[] keyManagers = null;
      try {
        // key managers stay null when the client certificate can't be loaded
        String certPassword = PasswordHelper.derivePassword(endpoints.getClientId(), endpoints.getPublicKey(), endpoints.getCipherKey());
        KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
        clientKeyStore.load(context.getResources().openRawResource(R.raw.certificate), certPassword.toCharArray());
       KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
       keyManagerFactory.init(clientKeyStore, certPassword.toCharArray());
       keyManagers = keyManagerFactory.getKeyManagers();
      } catch (Exception ex) {

      }
      client.keyManagers = keyManagers;
      try {
        TrustManager[] trustManagers;
        HostnameVerifier hostnameVerifier;
        {
          TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          trustManagerFactory.init((KeyStore) null);
          trustManagers = trustManagerFactory.getTrustManagers();
          hostnameVerifier = OkHostnameVerifier.INSTANCE;
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(client.keyManagers, trustManagers, new SecureRandom());
        client.httpClient = client.httpClient.newBuilder()
            .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
            .hostnameVerifier(hostnameVerifier).build();
      } catch (GeneralSecurityException ex) {
        throw new RuntimeException(ex);
      }
      if (client.debugging) {
        OkHttpClient.Builder builder = client.httpClient.newBuilder();
        builder.interceptors().remove(client.loggingInterceptor);
        client.httpClient = builder.build();
        client.loggingInterceptor = null;
      }
      client.debugging = false;
      // The action URL is passed to ActivationManager as a separate string rather than as this
      // client's base path.
      String actionUrl = baseUrl + endpoints.getActionPath();
      activationManager = new ActivationManager(client, carrier, actionUrl);
    }

    // The TelephonyManager is fetched on every API level, unlike the eUICC parts below.
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    EsimLpaManager esimLpaManager = null;
    SubscriptionHelper subscriptionHelper = null;
    // Below Android P (API 28) the LPA manager and subscription helper stay null and are passed to
    // ESimManager as null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      EuiccManager euiccManager = (EuiccManager) activity.getSystemService(Context.EUICC_SERVICE);

      // ActionCallback is a static singleton bound to the activity of the first create call; later
      // calls reuse it, still holding that first activity.
      if (ActionCallback.instance == null) {
        ActionCallback.instance = new ActionCallback(activity);
      }
      ActionCallback actionCallback = ActionCallback.instance;

      // The LUI callback holder exists only on Android R (API 30) and later; it is the same static
      // instance LuiDownloadLauncherActivity reads, and whichever of the two runs first creates
      // it.
      LuiCallbackHolder luiCallbackHolder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?(
              LuiCallbackHolder.instance == null ?
                      LuiCallbackHolder.instance = new LuiCallbackHolder()
                      : LuiCallbackHolder.instance
      ) : null;
      esimLpaManager = new EsimLpaManager(euiccManager, activity, actionCallback, luiCallbackHolder);
      SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
      subscriptionHelper = new SubscriptionHelper(subscriptionManager);
    }
    return new ESimManager(activationService, activationManager, esimLpaManager, subscriptionHelper, telephonyManager);
  }
}

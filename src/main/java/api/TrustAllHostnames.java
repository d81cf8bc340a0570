/*
 * Hands every hostname check to HttpsURLConnection's default verifier and returns its answer
 * unchanged.
 */
package api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnames implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        boolean verified;
        verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        return verified;
    }
}

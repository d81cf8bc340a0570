/*
 * Implements X509TrustManager by forwarding client and server certificate checks to the platform's
 * default X509 trust manager, looked up again on every check. A failure to build that manager, or
 * a factory offering no X509 manager, surfaces as CertificateException, so the handshake is
 * refused rather than passed. getAcceptedIssuers reports an empty array.
 */
package api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {

    // checks are delegated to the platform's default trust store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);

            // The first X509 manager the factory offers is used; other manager types are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager)
                    return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException exception) {
            throw new CertificateException(exception);
        }

        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // No issuers are advertised; the delegated checks do not read this array.
        X509Certificate[] x509CertificateArr = new X509Certificate[0];
        return x509CertificateArr;
    }
}

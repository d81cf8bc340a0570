/*
 * An X509 trust manager that leaves client certificates unchecked and hands server chains to the
 * platform's default trust manager, built fresh on each check.
 */
package net.garrobex;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the platform's default trust store.
 */
public final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        // purposely empty
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        final TrustManagerFactory factory;
        try {
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store, and setup
            // errors are rethrown as CertificateException.
            factory.init((KeyStore) null);
        } catch (final GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // The first X509TrustManager decides. Its CertificateException propagates, and a normal
        // return accepts the chain.
        for (final TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                return;
            }
        }
        throw new CertificateException("No default trust manager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // No accepted issuers are advertised.
        return new X509Certificate[0];
    }
}

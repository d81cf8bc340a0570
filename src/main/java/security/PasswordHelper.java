// Stand-in for the eSIM SDK's certificate-password helper. The password is derived from the tenant's
// encoded values, which stay encoded here, so it derives nothing and refuses: the SDK's callers catch
// this and build their clients without the client certificate.
package security;

/**
 * Static-only: the private constructor prevents instances.
 */
public final class PasswordHelper {
    private PasswordHelper() {
    }

    /**
     * Whatever the arguments, every call throws UnsupportedOperationException, so it never returns
     * a value.
     */
    public static String derivePassword(String clientId, String publicKey, String cipherKey) {
        throw new UnsupportedOperationException("the client certificate's password is not derived here");
    }
}

/*
 * Holds the PEM-encoded RSA public keys that decodeToClaims tries in array order when checking a
 * token's signature.
 */
package co.selrania.base.api.oidc

object JWT {

    /**
     * As a var, the array can be reassigned at runtime. Newlines and the BEGIN/END markers are
     * stripped before Base64 decoding.
     */
    var publicKeys = arrayOf(
        "-----BEGIN PUBLIC KEY-----\n" +
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlnU9lMDC1eHwT9bRqnhITf6UvsQiuAMGH\n" +
                "5aZos5lbOu8PFAl/dL97YotcCoYuJaYGuo7RrkiTI13FoCvMlK44HpWfDhIxMSgKxIYxTLeYPHBPU\n" +
                "fKa8fK72YAtIMWq5NylrMSt3Rvqv8+R3sRr1iHbe7B8v4vaP8IjdAMEX9O8W8h4N4558qh4NJ/Q4v\n" +
                "NwB3o+2YsP8jD7tA49zvk+QYVF8KBZwhNBesbyhAlRo8g1RrNNwa1iMjl6gUd0fVJRsFn7cE/imfg\n" +
                "X+PjR6Zyg/VcH9KKyVF7UQ6h2DXZ4rykYh7nc4AFYtkpexUhGg79iixKQETpILyjWUwg7P33Uzbve\n" +
                "wIDAQAB" +
                "-----END PUBLIC KEY-----"
    )
}

/*
 * Holds one immutable set of values for a client: four opaque strings and, for each of login,
 * device actions and additional device actions, an inbound path and a demodev path. The
 * no-argument constructor fills in a built-in set. The other constructor takes every value from
 * the caller and derives the two additional-actions paths. In both constructors, clientId and the
 * three encryptedKey fields are set last and refer to the same strings as the first four fields.
 */
package app.esim.endpoints;

public final class EndpointPaths {

    public final String shortCode;

    public final String hexCode;

    public final String firstEncodedValue;

    public final String secondEncodedValue;

    // The names PrimaryEndpoints and FallbackEndpoints read the four values under.
    public final String clientId;
    public final String encryptedKeyA;
    public final String encryptedKeyB;
    public final String encryptedKeyC;

    public final String inboundLoginPath;
    public final String demoLoginPath;

    public final String inboundDeviceActionsPath;
    public final String demoDeviceActionsPath;

    public final String inboundAdditionalActionsPath;
    public final String demoAdditionalActionsPath;

    /**
     * Built-in set: every path is /sdk/, then inbound or demodev, then the operation name and /v1.
     * The additional-actions paths here match what the other constructor's replacement would
     * derive from the device-action paths.
     */
    public EndpointPaths() {
        shortCode = "Il9UC1ES";
        hexCode =
                "c20d2ac4f15f752d2b27401b58164ef5ca9f2a91e28fc659f7c42d950ab29033"
                        + "d36152d2958d63c8a0d1eaea999f7ca26ce1f7a13f7c1fc4672de937de607ba4";
        firstEncodedValue =
                "wl8MrSND3gHkW6uG+m5WLVLN0Nk+Hd4jHDGdcJclE8N+tIAWrozlh9FYNSCu9fWBqFOqSZld"
                        + "Q7iPUdeIKt2Bwjp40eYDcUmU/0mdbksU/vbvzI+2G58xEPmbRrVEObj5z7N3xFZS40WMMS4V9HVs9VhK"
                        + "OPfbXyBIbzzBsSkqTk4=";
        secondEncodedValue =
                "oW08yREivTWCap7gzVtkSWCv4u4KLe9BKQmsRqNAdfYd1blwnO3ctrRqDUbNw8C4"
                        + "zmTJfas5eo2/MLW6E+2y8V5L59c2Qy2mxnylCn0nnc6O/OuHfv5UccCif9NzWtnL+dAS9TBlgnS/Vxl2"
                        + "xRMPwW59CpO+ZhN/C1n3gR5IL3o=";
        inboundLoginPath = "/sdk/inbound/sdkLogin/v1";
        demoLoginPath = "/sdk/demodev/sdkLogin/v1";
        inboundDeviceActionsPath = "/sdk/inbound/executeDeviceActions/v1";
        demoDeviceActionsPath = "/sdk/demodev/executeDeviceActions/v1";
        inboundAdditionalActionsPath = "/sdk/inbound/executeDeviceAdditionalActions/v1";
        demoAdditionalActionsPath = "/sdk/demodev/executeDeviceAdditionalActions/v1";
        // Assigned after the four source fields, so each alias receives the value just set. Both
        // are final Strings, so alias and source stay identical for the object's whole life.
        clientId = shortCode;
        encryptedKeyA = hexCode;
        encryptedKeyB = firstEncodedValue;
        encryptedKeyC = secondEncodedValue;
    }

    /**
     * Every value comes from the caller unchecked, so a null argument passes straight into its
     * final field; only the two device-action paths must not be null. The additional-actions paths
     * are the device-action paths with executeDeviceActions turned into
     * executeDeviceAdditionalActions, as in the default set; a path without that segment is kept.
     */
    public EndpointPaths(String shortCode, String hexCode, String firstEncodedValue,
                         String secondEncodedValue, String inboundLoginPath, String demoLoginPath,
                         String inboundDeviceActionsPath, String demoDeviceActionsPath) {
        this.shortCode = shortCode;
        this.hexCode = hexCode;
        this.firstEncodedValue = firstEncodedValue;
        this.secondEncodedValue = secondEncodedValue;
        this.inboundLoginPath = inboundLoginPath;
        this.demoLoginPath = demoLoginPath;
        this.inboundDeviceActionsPath = inboundDeviceActionsPath;
        this.demoDeviceActionsPath = demoDeviceActionsPath;
        // String.replace swaps every literal match, and the slashes on both sides limit it to a
        // whole path segment. For example, /sdk/demodev/executeDeviceActions/v1 becomes
        // /sdk/demodev/executeDeviceAdditionalActions/v1.
        this.inboundAdditionalActionsPath = inboundDeviceActionsPath.replace("/executeDeviceActions/", "/executeDeviceAdditionalActions/");
        this.demoAdditionalActionsPath = demoDeviceActionsPath.replace("/executeDeviceActions/", "/executeDeviceAdditionalActions/");
        this.clientId = shortCode;
        this.encryptedKeyA = hexCode;
        this.encryptedKeyB = firstEncodedValue;
        this.encryptedKeyC = secondEncodedValue;
    }
}

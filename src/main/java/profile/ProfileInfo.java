/*
 * Holds profile fields; iccid, status and similar are strings, while attributes, expiry and
 * metadata are untyped objects.
 */
package profile;

public final class ProfileInfo {

    public String iccid;

    public String activationCode;

    public Object attributes;

    public String status;

    public String profileClass;

    public String serviceProvider;

    public String nickname;

    public String matchingId;

    public String smdpAddress;

    public Object expiry;

    public Object metadata;
}

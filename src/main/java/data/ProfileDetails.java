/*
 * Holds profile fields as plain strings, plus the code and description inherited from ErrorInfo.
 */
package data;

import error.ErrorInfo;

public final class ProfileDetails extends ErrorInfo {

    public String iccid;

    public String provider;

    public String name;

    public String state;

    public String lastUpdated;

    public String matchingId;

    public String smdpAddress;
}

/*
 * Groups iccid, smdpAddress and activationCode strings with an untyped events list.
 */
package event;

import java.util.ArrayList;

public final class ActivationRecord {

    public String iccid;

    public String smdpAddress;

    public String activationCode;

    public ArrayList events;
}

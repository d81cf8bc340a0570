/*
 * Adds detail and reason text to the code and description inherited from ErrorInfo.
 */
package event;

import error.ErrorInfo;

public final class ActivationErrorInfo extends ErrorInfo {

    public String detail;

    public String reason;
}

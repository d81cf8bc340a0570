/*
 * Base holder for a code and description pair; ProfileDetails and ActivationErrorInfo extend it.
 */
package error;

public class ErrorInfo {

    public String code;

    public String description;
}

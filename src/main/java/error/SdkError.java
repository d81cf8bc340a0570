/*
 * Base result type: of() fills a code and description, and isSuccess() reports success exactly
 * when the code is null.
 */
package error;

public class SdkError {

    public static SdkError of(String code, String description) {
        SdkError error = new SdkError();

        error.code = code;
        error.description = description;

        return error;
    }

    public final boolean isSuccess() {
        boolean success = code == null;

        return success;
    }

    public String code;

    public String description;
}

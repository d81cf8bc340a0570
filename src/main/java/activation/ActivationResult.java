/*
 * Carries an activation status string alongside the inherited SdkError code and description; a
 * null code means success.
 */
package activation;

import error.SdkError;

public final class ActivationResult extends SdkError {

    public String activationStatus;
}

/*
 * Adds no fields to SdkError; success is still a null code.
 */
package iccid;

import error.SdkError;

public final class IccidResult extends SdkError {
}

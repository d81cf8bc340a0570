/*
 * Result whose profiles list starts empty rather than null, plus SdkError's code and description.
 */
package profile;

import java.util.ArrayList;

import error.SdkError;

public final class ProfileListResult extends SdkError {

    public ArrayList profiles = new ArrayList();
}

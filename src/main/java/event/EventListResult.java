/*
 * Result carrying an untyped events list; SdkError's code, when null, means success.
 */
package event;

import java.util.ArrayList;

import error.SdkError;

public final class EventListResult extends SdkError {

    public ArrayList events;
}

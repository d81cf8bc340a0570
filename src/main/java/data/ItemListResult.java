/*
 * Result holding an untyped items list plus SdkError's code and description.
 */
package data;

import java.util.ArrayList;

import error.SdkError;

public final class ItemListResult extends SdkError {

    public ArrayList items;
}

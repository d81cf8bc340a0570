/*
 * Pairs a group name with an untyped list of items, both initially null.
 */
package data;

import java.util.ArrayList;

public final class ProfileGroup {

    public String groupName;

    public ArrayList items;
}

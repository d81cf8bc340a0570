/*
 * A name paired with a value of any type, both initially null.
 */
package pair;

public final class NameValue {

    public String name;

    public Object value;
}

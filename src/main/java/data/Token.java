/*
 * Wraps a single string value, null until assigned.
 */
package data;

public final class Token {

    public String value;
}

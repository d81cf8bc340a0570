/*
 * The immutable name and value of one query parameter.
 */
package api;

/**
 * A query parameter: its name and value.
 */
public final class Pair {
    public final String name;
    public final String value;

    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

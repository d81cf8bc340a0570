/*
 * A single no-argument apply step that each scheme implements.
 */
package auth;

/**
 * An authentication scheme that the API clients apply before a call is built.
 */
public interface Authentication {
    void apply();
}

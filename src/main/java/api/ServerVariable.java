/*
 * The immutable default value of one server URL template variable.
 */
package api;

/**
 * A variable of a server URL template ("{name}"), with its default value.
 */
public final class ServerVariable {
    public final String defaultValue;

    public ServerVariable(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}

/*
 * Holds the fixed base URL "//esim/v1" and a variable map, whose "{name}" placeholders
 * ApiClient.buildCall replaces.
 */
package net.garrobex;

import java.util.HashMap;
import java.util.Map;

/**
 * Representing a Server setting
 */
public final class ServerSettings {
    public final Map<String, ServerVariable> variables;
    public final String baseUrl = "//esim/v1";

    public ServerSettings(final HashMap<String, ServerVariable> variables) {
        this.variables = variables;
    }
}

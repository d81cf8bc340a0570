package listeners;

/**
 * Receives the codes of the eUICC's operations.
 */
public interface CodeCallback {
}

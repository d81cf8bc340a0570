/*
 * A public, mutable static field holds the shared instance; it is null until something assigns it.
 */
package lui;

/**
 * The process-wide holder that the system's eSIM activation screen (LUI) reports through; made by
 * whichever of ESimManagerFactory and LuiDownloadLauncherActivity runs first.
 */
public final class LuiCallbackHolder {
    public static LuiCallbackHolder instance;
}

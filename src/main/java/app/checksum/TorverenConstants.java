package app.checksum;

/**
 * Logging settings shared by the fiscal printer drivers: the log tag and the debug switches, off
 * by default.
 */
public final class TorverenConstants {

    public static final String logTag = "Torveren";

    /**
     * Logs each request and state query of the Torveren driver.
     */
    public static boolean debugEnabled = false;

    /**
     * Reports the printer status after every frame the Novitus driver sends.
     */
    public static boolean debugMode = false;
}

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

    /**
     * Logs each request the Elzab driver sends.
     */
    public static boolean DEBUG = false;

    /**
     * Characters in one line of an Elzab printout.
     */
    public static final int RECEIPT_FORMAT = 40;
}

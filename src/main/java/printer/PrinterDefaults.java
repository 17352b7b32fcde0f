package printer;

/**
 * Default printer settings holder; callers only obtain the default instance.
 */
public final class PrinterDefaults {

    public static PrinterDefaults Default() {
        return new PrinterDefaults();
    }
}

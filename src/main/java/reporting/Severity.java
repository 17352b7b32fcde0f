package reporting;

/** How bad a reported problem is. */
public enum Severity {
    NONFATAL
}

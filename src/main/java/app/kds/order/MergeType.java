package app.kds.order;

/**
 * How the bill lines of a bill are merged for display, as the server's KDS_MERGE_ITEMS parameter
 * names it (stored under SettingKey.BILL_LINE_MERGE_TYPE). The code names no value; a name the
 * enum lacks maps to null.
 */
public enum MergeType {
}

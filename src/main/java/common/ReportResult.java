package common;

import java.util.List;

/**
 * What changed on the V1 server since a date: the names of the changed data types (as in
 * syncmodel.DataType, e.g. "BILL", "EMPLOYEE").
 */
public final class ReportResult {
    public List<String> changedTypes;
}

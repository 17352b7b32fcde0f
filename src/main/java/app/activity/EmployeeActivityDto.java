package app.activity;

import app.value.KeyValueEntry;

import java.util.LinkedHashMap;

/**
 * An employee activity as the V1 API takes it; the terminal is (unique id, name).
 */
public final class EmployeeActivityDto {
    public String uniqueId;
    public String date;
    public String employeeUniqueId;
    public String employeeName;
    public String type;
    public String context;
    public String description;
    public LinkedHashMap<String, String> parameters;
    public KeyValueEntry terminal;
}

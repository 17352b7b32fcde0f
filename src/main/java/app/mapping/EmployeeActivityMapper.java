/*
 * Maps employee activity entities one way, to transfer objects; the reverse direction always
 * yields null. The terminal is reduced to a key/value pair of uid and name.
 */
package app.mapping;

import app.base.Mapper;

import app.functional.DateUtils2;

import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.TerminalInfo;

import app.value.KeyValueEntry;

import app.activity.EmployeeActivityDto;

import java.util.Date;
import java.util.LinkedHashMap;

public final class EmployeeActivityMapper extends Mapper {
    @Override // app.base.Mapper
    public final Object toEntity(Object o) {
        // Always returns null, so this mapper cannot rebuild entities from DTOs.
        return null;
    }

    @Override // app.base.Mapper
    public final Object toDto(Object o) {
        EmployeeActivity employeeActivity = (EmployeeActivity) o;
        String uniqueId = employeeActivity.getUniqueId();
        Date date = employeeActivity.getDate();
        // A missing date stays null instead of being formatted.
        String formatLong = date == null ? null : DateUtils2.formatLong(date);
        String employeeUniqueId = employeeActivity.getEmployeeUniqueId();
        String employeeName = employeeActivity.getEmployeeName();
        // The activity type must be non-null, or name() throws.
        String type = employeeActivity.getType().name();
        String context = employeeActivity.getContext();
        String description = employeeActivity.getDescription();
        LinkedHashMap<String, String> parameters = employeeActivity.getParameters();
        TerminalInfo terminal = employeeActivity.getTerminal();
        // The terminal must be non-null; its uid and name are packed as key and value.
        String terminalUniqueId = terminal.uniqueId;
        String terminalName = terminal.name;
        KeyValueEntry keyValueEntry = new KeyValueEntry();
        keyValueEntry.key = terminalUniqueId;
        keyValueEntry.value = terminalName;
        EmployeeActivityDto employeeActivityDto = new EmployeeActivityDto();
        employeeActivityDto.uniqueId = uniqueId;
        employeeActivityDto.date = formatLong;
        employeeActivityDto.employeeUniqueId = employeeUniqueId;
        employeeActivityDto.employeeName = employeeName;
        employeeActivityDto.type = type;
        employeeActivityDto.context = context;
        employeeActivityDto.description = description;
        employeeActivityDto.parameters = parameters;
        employeeActivityDto.terminal = keyValueEntry;
        return employeeActivityDto;
    }

    public EmployeeActivityMapper() {
        super(0);
    }
}

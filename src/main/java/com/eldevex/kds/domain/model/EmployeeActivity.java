/*
 * Records one action performed on a terminal as a storable entity, and provides a builder that
 * fills it in. A builder is created from a TerminalInfo and a MessageFormatter. Callers either set
 * a type and context and call build, or call one of the for… methods, which compose a readable
 * description through the formatter and then build. Each built activity gets its own random
 * uniqueId and the current date, copies the terminal's preferred name and unique id, and takes a
 * copy of the builder's parameter map. EmployeeActivityCursor stores it and writes the assigned
 * key back through setRemoteId.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import app.functional.DateUtils;
import json.JsonTransient;
import app.kds.order.OrderStatus;
import app.kds.sync2.MessageFormatter;
import settings.SettingKey;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

@Entity
public class EmployeeActivity implements EditableEntity {
    
    @JsonTransient private Long databaseId;
    
    /**
     * Random for each instance, so every constructed activity has a distinct id, including one
     * made by the no-argument constructor. getLabel returns this value.
     */
    @JsonTransient private final String uniqueId = UUID.randomUUID().toString();

    /**
     * Set once at construction from DateUtils.now() and never reassigned here, so the activity's
     * time is when the object was created, not when it was stored.
     */
    @JsonTransient private final Date date = DateUtils.now();

    @JsonTransient private String terminalName;
    
    @JsonTransient private String terminalUniqueId;
    
    @JsonTransient private String employeeUniqueId;
    
    @JsonTransient private String employeeName;
    
    @JsonTransient private EmployeeActivityType type;
    
    @JsonTransient private String description;
    
    @JsonTransient private String context;
    
    @JsonTransient private String appVersion;
    
    private LinkedHashMap<String, String> parameters;

    @Override
    public Date getLastEditDate() {
        return null;
    }

    @Override
    public void setRemoteId(Long id) {
        // The cursor calls this after each put with the key it received, so a later put of the
        // same object updates the stored row instead of adding another.
        databaseId = id;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContext() {
        return context;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public String getEmployeeUniqueId() {
        return employeeUniqueId;
    }

    public LinkedHashMap<String, String> getParameters() {
        return parameters;
    }

    public TerminalInfo getTerminal() {
        // Builds a partial TerminalInfo. terminalName is passed as both name and displayName, so
        // getPreferredName returns it. Priority is 0, the remaining fields are null and the
        // terminal is not disabled.
        return new TerminalInfo(terminalUniqueId, terminalName, terminalName, 0, null, null, null, null, false);
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalUniqueId() {
        return terminalUniqueId;
    }

    public EmployeeActivityType getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public EmployeeActivity() {

    }
    
    /**
     * Requires a non-null terminal because getPreferredName is called on it. The employee fields
     * are fixed: no employee id, and the name "KDS".
     */
    private EmployeeActivity(
            TerminalInfo terminal,
            EmployeeActivityType type,
            String context,
            String description,
            String appVersion,
            HashMap<String, String> parameters
    ) {
        this();
        this.terminalName = terminal.getPreferredName();
        this.terminalUniqueId = terminal.uniqueId;
        this.employeeUniqueId = null;
        this.employeeName = "KDS";
        this.type = type;
        this.description = description;
        this.context = context;
        this.appVersion = appVersion;
        // Because this is a copy, later changes to the builder's map do not reach this activity.
        // Iteration order is whatever the HashMap gave at copy time.
        this.parameters = new LinkedHashMap<>(parameters);
    }
    
    /**
     * The builder is mutable, and type, context and description persist between calls. If one
     * builder is reused after a for… method, that method's type, description and any context it
     * set carry into the next build unless they are overwritten.
     */
    public static final class EmployeeActivityBuilder {
        
        public final TerminalInfo terminal;

        public EmployeeActivityType type;

        public String context;

        public String description;

        public final HashMap<String, String> parameters;

        public final String appVersion;

        public final MessageFormatter formatter;

        /**
         * Reads terminal.appVersion, so a null terminal fails here. Context starts as an empty
         * string and parameters as an empty map; type and description stay null until set.
         */
        public EmployeeActivityBuilder(
            final TerminalInfo terminal,
            final MessageFormatter formatter
        ) {
            this.terminal = terminal;
            this.context = "";
            this.parameters = new HashMap<>();
            this.appVersion = terminal.appVersion;
            this.formatter = formatter;
        }

        public EmployeeActivityBuilder setType(EmployeeActivityType type) {
            this.type = type;
            return this;
        }

        /**
         * Same effect as setType.
         */
        public EmployeeActivityBuilder withType(EmployeeActivityType type) {
            return setType(type);
        }

        public EmployeeActivityBuilder withContext(String context) {
            this.context = context;
            return this;
        }

        /**
         * Sets the type and describes the activity with the type's text, filled with params (the
         * filter panel passes the new values of the changed filter).
         */
        public EmployeeActivityBuilder set(EmployeeActivityType type, Object... params) {
            this.type = type;
            this.description = formatter.format(type, params);
            return this;
        }

        /**
         * Can be called while type and description are still null; the cursor then leaves those
         * properties unset.
         */
        public EmployeeActivity build() {
            return new EmployeeActivity(
                    terminal,
                    type,
                    context,
                    description,
                    appVersion,
                    parameters
            );
        }

        /**
         * Passes every argument unchanged to forSettingChanged.
         */
        public EmployeeActivity settingChanged(
                final SettingKey settingKey,
                final String oldValue,
                final String newValue,
                final String additinalDescription) {
            return forSettingChanged(settingKey, oldValue, newValue, additinalDescription);
        }

        public EmployeeActivity forSettingChanged(
                final SettingKey settingKey,
                final String oldValue,
                final String newValue,
                final String additinalDescription) {
            type = EmployeeActivityType.SETTING_CHANGED;

            // A null value becomes the formatter's empty text, followed by the additional
            // description in brackets when one is given. For example, a null oldValue with
            // "manual" gives emptyText + " (manual)". A non-null value is rendered by withSetting,
            // and the additional description is then not used.
            final String oldValueString = oldValue == null
                ? additinalDescription == null
                    ? formatter.getEmptyText()
                    : formatter.getEmptyText() + " (" + additinalDescription + ")"
            : formatter.withSetting(oldValue, settingKey);
            final String newValueString = newValue == null
                ? additinalDescription == null
                    ? formatter.getEmptyText()
                    : formatter.getEmptyText() + " (" + additinalDescription + ")"
            : formatter.withSetting(newValue, settingKey);

            // The format arguments are, in order: the setting's label, the old value text and the
            // new value text.
            description = formatter.format(
                type,
                formatter.settingLabel(settingKey),
                oldValueString,
                newValueString
            );

            return build();
        }

        public EmployeeActivity forStatusPreparationChange(
            final StatusPreparation statusPreparation,
            final OrderStatus oldStatus,
            final BillLine billLine
        ) {
            type = EmployeeActivityType.STATUS_PREPARATION_CHANGE;

            // The context points at the bill as a whole, not at the single line.
            context = statusPreparation.getBillUniqueId();
            // For amount 2, name "Soup" and order number "15" this gives "2x Soup(15)", with no
            // space before the bracket.
            final String objectName = billLine.getAmount() + "x " + billLine.getName() + "(" + billLine.getOrderNumber() + ")";
            // The new status label is taken from the status statusPreparation currently holds, so
            // the caller must pass it after the change has been applied.
            description = formatter.format(
                type,
                objectName,
                formatter.statusLabel(oldStatus),
                formatter.statusLabel(statusPreparation.getStatusPreparation2()));

            return build();
        }

    }
}

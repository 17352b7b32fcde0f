package com.eldevex.kds.domain.model;

/**
 * What a queued RequestItem carries. Stored by constant name.
 */
public enum RequestItemType {
    PRINTER,
    EMPLOYEE_ACTIVITY,
    NOTIFICATION
}

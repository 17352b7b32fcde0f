package com.eldevex.provider.p2p_v1.data.basic;

public enum RequestParameter {
    BILL("bill"), STATUS_PREPARATIONS("statusPreparations"), BILL_UNIQUE_ID("uniqueID"), INCLUDE_OPENED("includeOpened"), UNIQUE_IDS("uniqueIDs"), DATE_FROM("dateFrom");

    private final String value;

    RequestParameter(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

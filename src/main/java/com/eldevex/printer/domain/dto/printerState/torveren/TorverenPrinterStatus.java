/*
 * Enum of Torveren printer operating states, with codes 0 to 3 and Polish descriptions.
 * getByStateValue goes through the constants in order and returns the one whose code equals the
 * given number, so 2 yields WAITING_TO_PRESS_KEY.
 */
package com.eldevex.printer.domain.dto.printerState.torveren;

import app.functional.Stream;

public enum TorverenPrinterStatus {
    READY_TO_WORK("gotowość", 0),
    IN_MENU("w menu", 1),
    WAITING_TO_PRESS_KEY("oczekiwanie na klawisz", 2),
    WAITING_TO_USER_ACTION("oczekiwanie na reakcję użytkownika (wystąpił błąd)", 3);

    TorverenPrinterStatus(final String stateDesc, final int stateValue) {
        this.stateValue = stateValue;
        this.stateDesc = stateDesc;
    }

    public static TorverenPrinterStatus getByStateValue(final int state) {
        return Stream.on(TorverenPrinterStatus.values())
                .firstMatch((TorverenPrinterStatus item) -> item.stateValue == state);
    }

    int stateValue;
    String stateDesc;


}

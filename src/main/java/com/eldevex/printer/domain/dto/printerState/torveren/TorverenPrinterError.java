/*
 * Maps numeric error codes reported by a Torveren printer to constants, each with a Polish
 * description. getByStateValue goes through the constants in declaration order and returns the
 * first whose code equals the given number, so 8 yields CUTTER_ERROR.
 */
package com.eldevex.printer.domain.dto.printerState.torveren;

import app.functional.Stream;

public enum TorverenPrinterError {
    STATE_OK("brak błędu", 0),
    LEVER_RAISED("podniesiona dźwignia", 1),
    NO_MECHANISM_ACCESS("brak dostępu do mechanizmu", 2),
    COVER_RAISED("podniesiona pokrywa", 3),
    /**
     * No constant has code 4, so looking up 4 finds no match.
     */
    NO_PAPER("brak papieru, oryginał", 5),
    WRONG_TEMP_OR_POWER("nieodpowiednia temperatura lub zasilanie", 6),
    TEMPORARY_POWER_OUTAGE("chwilowy zanik zasilania", 7),
    CUTTER_ERROR("błąd obcinacza", 8),
    POWER_ERROR("błąd zasilacza", 9),
    COVER_RAISED_WHEN_CUTTING("podniesiona pokrywa przy obcinaniu", 10);

    int stateValue;
    String stateDesc;

    /**
     * The description comes first and the code second, which is the reverse of the order the
     * fields are declared in.
     */
    TorverenPrinterError(final String stateDesc, final int stateValue) {
        this.stateDesc = stateDesc;
        this.stateValue = stateValue;
    }

    /**
     * Public form of the equality test that getByStateValue applies; for example,
     * hasStateValue(10, COVER_RAISED_WHEN_CUTTING) is true.
     */
    public static boolean hasStateValue(final int state, final TorverenPrinterError torverenPrinterSate) {

        return matchesStateValue(state, torverenPrinterSate);
    }

    private static boolean matchesStateValue(final int state, final TorverenPrinterError torverenPrinterError) {
        return torverenPrinterError.stateValue == state;
    }

    public static TorverenPrinterError getByStateValue(final int state) {
        return Stream.on(TorverenPrinterError.values())
                .firstMatch((TorverenPrinterError item) -> hasStateValue(state, item));
    }


}

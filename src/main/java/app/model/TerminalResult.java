package app.model;

import details.DetailsModel;

/**
 * The answer of the V1 terminal install: {"success": true, "terminal": {...}}.
 */
public final class TerminalResult {
    public boolean success;
    public DetailsModel terminal;

    public boolean isSuccess() {
        return success;
    }

    public DetailsModel getTerminal() {
        return terminal;
    }
}

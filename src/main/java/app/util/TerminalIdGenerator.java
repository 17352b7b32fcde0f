package app.util;

import java.util.UUID;

/** Creates the unique id of this terminal; it is made once and then stored. */
public final class TerminalIdGenerator {
    private TerminalIdGenerator() {
    }

    public static String createTerminalUniqueId() {
        return UUID.randomUUID().toString();
    }
}

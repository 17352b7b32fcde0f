package server;

/**
 * Commands the printer server understands.
 */
public enum ServerCommand {
    PING,
    PRINT_PRINTOUT,
    PRINT_BATCH_PRINTOUT
}

package app.terminal;

/**
 * The terminal's details as ProviderClient.getTerminalInfo reads them.
 */
public final class DetailsResult {
    public String deviceId;
    public String instance;
    public String organizationId;
}

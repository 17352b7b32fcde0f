package app.kds.order;

/**
 * Version of the server API (and data provider) the terminal is set up for. Stored by constant
 * name.
 */
public enum ConfigVersion {
    V1,
    V2
}

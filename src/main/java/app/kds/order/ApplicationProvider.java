package app.kds.order;

/**
 * Provider of an installed application, read from the server's text by constant name. The code names no constant of its own.
 */
public enum ApplicationProvider {
}

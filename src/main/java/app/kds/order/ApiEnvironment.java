package app.kds.order;

/**
 * Which remote server the terminal talks to. Stored by constant name.
 */
public enum ApiEnvironment {
    APP,
    DEMO
}

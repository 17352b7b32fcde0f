package app.kds.order;

/**
 * Category of an installed application. Stored by constant name.
 */
public enum ApplicationCategory {
    KDS
}

package app.kds.order;

/**
 * Kind of a POS terminal. Stored by constant name.
 */
public enum TerminalType {
    KDS
}

package app.kds.order;

/**
 * Where a broadcast came from, stored by constant name. The code names no constant of its own.
 */
public enum SourceType {
}

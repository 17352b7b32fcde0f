package app.kds.order;

/**
 * How an item is weighed, read from the server's text by constant name. The code names no constant of its own.
 */
public enum WeightedType {
}

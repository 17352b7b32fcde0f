package app.base;

/**
 * The base of the mappers between the store's models and the server's records.
 */
public abstract class Mapper {
}

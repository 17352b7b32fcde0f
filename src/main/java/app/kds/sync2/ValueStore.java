package app.kds.sync2;

/**
 * Records string values and answers whether a value was recorded.
 */
public interface ValueStore {
  boolean contains(String value);

  void store(String value);
}

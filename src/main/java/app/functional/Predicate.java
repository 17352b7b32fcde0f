package app.functional;

/** Tests one value. */
public interface Predicate<T> {
  boolean test(T t);
}

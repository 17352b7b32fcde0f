package app.functional;

/** Converts one value into another. */
public interface Converter<T, R> {
  R convert(T t);
}

package app.functional;

/** Transforms one value into another. */
public interface Transformer<T, R> {
  R transform(T t);
}

package app.functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * Static entry points of the fluent collection helpers, and their sort orders.
 */
public final class FluentCollections {
  private FluentCollections() {
  }

  public enum SortOrder {
    ASC,
    DESC
  }

  public enum Order {
    ASC,
    DESC
  }

  /** The fluent wrapper returned by on(). */
  public static class Fluent<T> extends Stream<T> {
    public final Collection<T> items;

    public Fluent(Collection<T> source) {
      super(source);
      this.items = this.source;
    }
  }

  public static <T> Fluent<T> on(Collection<T> source) {
    return new Fluent<>(source);
  }

  public static <T> Fluent<T> on(T[] source) {
    return new Fluent<>(source == null ? null : Arrays.asList(source));
  }

  @SafeVarargs
  public static <T> ArrayList<T> asList(T... items) {
    return Stream.asList(items);
  }

  public static <T> T first(Collection<T> source) {
    return on(source).first();
  }

  public static <T> T first(Collection<T> source, Predicate<? super T> predicate) {
    for (T item : source) {
      if (predicate.test(item)) {
        return item;
      }
    }
    return null;
  }
}

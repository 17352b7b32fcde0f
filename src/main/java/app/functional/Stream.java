package app.functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import collections.Sorting;

/**
 * A fluent wrapper over a collection: each step makes a new list, the terminal steps read it.
 */
public class Stream<T> {
  public final Collection<T> source;

  public Stream(Collection<T> source) {
    this.source = source == null ? Collections.<T>emptyList() : source;
  }

  public static <T> Stream<T> on(Collection<T> source) {
    return new Stream<>(source);
  }

  public static <T> Stream<T> on(T[] source) {
    return new Stream<>(source == null ? null : Arrays.asList(source));
  }

  @SafeVarargs
  public static <T> Stream<T> onVararg(T... source) {
    return on(source);
  }

  @SafeVarargs
  public static <T> ArrayList<T> asList(T... items) {
    return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
  }

  public Iterator<T> iterator() {
    return source.iterator();
  }

  public <R> Stream<R> map(Mapper<? super T, ? extends R> mapper) {
    ArrayList<R> out = new ArrayList<>(source.size());
    for (T item : source) {
      out.add(mapper.map(item));
    }
    return new Stream<>(out);
  }

  public Stream<T> filter(Predicate<? super T> predicate) {
    ArrayList<T> out = new ArrayList<>();
    for (T item : source) {
      if (predicate.test(item)) {
        out.add(item);
      }
    }
    return new Stream<>(out);
  }

  public Stream<T> filterNotNull() {
    ArrayList<T> out = new ArrayList<>();
    for (T item : source) {
      if (item != null) {
        out.add(item);
      }
    }
    return new Stream<>(out);
  }

  public Stream<T> nonNull() {
    return filterNotNull();
  }

  public void forEach(Consumer<? super T> consumer) {
    for (T item : source) {
      consumer.accept(item);
    }
  }

  public ArrayList<T> toList() {
    return new ArrayList<>(source);
  }

  public ArrayList<T> toArrayList() {
    return toList();
  }

  public T first() {
    Iterator<T> it = source.iterator();
    if (!it.hasNext()) {
      throw new NoSuchElementException("Collection is empty.");
    }
    return it.next();
  }

  public T first(Predicate<? super T> predicate) {
    for (T item : source) {
      if (predicate.test(item)) {
        return item;
      }
    }
    throw new NoSuchElementException("No element matches the predicate.");
  }

  public T firstOrNull() {
    Iterator<T> it = source.iterator();
    return it.hasNext() ? it.next() : null;
  }

  public T firstOrNull(Predicate<? super T> predicate) {
    for (T item : source) {
      if (predicate.test(item)) {
        return item;
      }
    }
    return null;
  }

  public T findOrNull(Predicate<? super T> predicate) {
    return firstOrNull(predicate);
  }

  public T find(Predicate<? super T> predicate) {
    return firstOrNull(predicate);
  }

  public T findFirst(Predicate<? super T> predicate) {
    return firstOrNull(predicate);
  }

  public T firstMatch(Predicate<? super T> predicate) {
    return firstOrNull(predicate);
  }

  public T firstMatching(Predicate<? super T> predicate) {
    return firstOrNull(predicate);
  }

  /** Removes the first element that matches from the source collection and returns it, or null. */
  public T removeFirst(Predicate<? super T> predicate) {
    // By the collection's own remove, which a copy-on-write list (SocketTorverenDriver's responses) has and its iterator hasn't.
    for (T item : source) {
      if (predicate.test(item)) {
        source.remove(item);
        return item;
      }
    }
    return null;
  }

  public boolean anyMatch(Predicate<? super T> predicate) {
    for (T item : source) {
      if (predicate.test(item)) {
        return true;
      }
    }
    return false;
  }

  public boolean allMatch(Predicate<? super T> predicate) {
    for (T item : source) {
      if (!predicate.test(item)) {
        return false;
      }
    }
    return true;
  }

  public boolean noneMatch(Predicate<? super T> predicate) {
    return !anyMatch(predicate);
  }

  public int count(Predicate<? super T> predicate) {
    int count = 0;
    for (T item : source) {
      if (predicate.test(item)) {
        count++;
      }
    }
    return count;
  }

  public Stream<T> distinct() {
    return new Stream<>(new ArrayList<>(new LinkedHashSet<>(source)));
  }

  public Stream<T> reverse() {
    ArrayList<T> out = new ArrayList<>(source);
    Collections.reverse(out);
    return new Stream<>(out);
  }

  /** Joins the mapped elements with ", ". */
  public String join(Mapper<? super T, ?> mapper) {
    return join(", ", mapper);
  }

  public String join(String separator, Mapper<? super T, ?> mapper) {
    StringBuilder builder = new StringBuilder();
    for (T item : source) {
      if (builder.length() > 0) {
        builder.append(separator);
      }
      builder.append(mapper.map(item));
    }
    return builder.toString();
  }

  /** Folds the elements left to right; null for an empty collection. */
  public T reduce(Combiner<? super T, ? super T, ? extends T> combiner) {
    Iterator<T> it = source.iterator();
    if (!it.hasNext()) {
      return null;
    }
    T result = it.next();
    while (it.hasNext()) {
      result = combiner.apply(result, it.next());
    }
    return result;
  }

  /** The largest non-null key the selector gives, or null when there is none. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <R> R max(Mapper<? super T, R> selector) {
    R best = null;
    for (T item : source) {
      R key = selector.map(item);
      if (key != null && (best == null || ((Comparable) key).compareTo(best) > 0)) {
        best = key;
      }
    }
    return best;
  }

  /** The smallest non-null key the selector gives, or null when there is none. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <R> R min(Mapper<? super T, R> selector) {
    R best = null;
    for (T item : source) {
      R key = selector.map(item);
      if (key != null && (best == null || ((Comparable) key).compareTo(best) < 0)) {
        best = key;
      }
    }
    return best;
  }

  /** The sum of the numbers the selector gives; nulls count as nothing. */
  public Double sum(Mapper<? super T, ? extends Number> selector) {
    double total = 0;
    for (T item : source) {
      Number value = selector.map(item);
      if (value != null) {
        total += value.doubleValue();
      }
    }
    return total;
  }

  public <R> R maxOf(Mapper<? super T, R> selector) {
    return max(selector);
  }

  public <R> Stream<R> flatMap(Mapper<? super T, ? extends Collection<? extends R>> mapper) {
    ArrayList<R> out = new ArrayList<>();
    for (T item : source) {
      Collection<? extends R> part = mapper.map(item);
      if (part != null) {
        out.addAll(part);
      }
    }
    return new Stream<>(out);
  }

  public Stream<T> sort(FluentCollections.SortOrder order, Mapper<? super T, ? extends Comparable> selector) {
    return sortBy(order == FluentCollections.SortOrder.DESC, selector);
  }

  public Stream<T> sortBy(FluentCollections.SortOrder order, Mapper<? super T, ? extends Comparable> selector) {
    return sortBy(order == FluentCollections.SortOrder.DESC, selector);
  }

  public Stream<T> sortBy(Sorting.Direction order, Mapper<? super T, ? extends Comparable> selector) {
    return sortBy(order == Sorting.Direction.DESC, selector);
  }

  public Stream<T> sorted(FluentCollections.Order order, Mapper<? super T, ? extends Comparable> selector) {
    return sortBy(order == FluentCollections.Order.DESC, selector);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Stream<T> sortBy(boolean descending, Mapper<? super T, ? extends Comparable> selector) {
    ArrayList<T> out = new ArrayList<>(source);
    Comparator<T> comparator = (a, b) -> {
      Comparable ka = selector.map(a);
      Comparable kb = selector.map(b);
      if (ka == null) {
        return kb == null ? 0 : -1;
      }
      return kb == null ? 1 : ka.compareTo(kb);
    };
    Collections.sort(out, descending ? comparator.reversed() : comparator);
    return new Stream<>(out);
  }

  public boolean isEmpty() {
    return source.isEmpty();
  }

  public int size() {
    return source.size();
  }

  public List<T> asList() {
    return toList();
  }
}

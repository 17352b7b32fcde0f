/*
 * Immutable holder of two values of independent types, built with either the constructor or the
 * create factory.
 */
package app.common;

public final class Pair2<F, S> {
  public final F first;
  public final S second;

  public Pair2(F first, S second) {
    this.first = first;
    this.second = second;
  }

  public static <A, B> Pair2<A, B> create(A first, B second) {
    return new Pair2<>(first, second);
  }
}

package app.functional;

/** Combines two values into one. */
public interface Combiner<A, B, R> {
  R apply(A a, B b);
}

package collections;

/** Sort directions for the fluent collection helpers. */
public final class Sorting {
  private Sorting() {
  }

  public enum Direction {
    ASC,
    DESC
  }
}

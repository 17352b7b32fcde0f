package app.functional;

/** Tests one value; usable wherever a Predicate is. */
public interface Filter<T> extends Predicate<T> {
}

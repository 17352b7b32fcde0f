package app.functional;

/** Receives each value of a stream it is handed to; usable wherever a Consumer is. */
public interface Visible<T> extends Consumer<T> {
}

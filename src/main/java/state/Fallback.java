package state;

/**
 * A line's preparation direction as the V1 order lists it: its value is the direction id.
 */
public final class Fallback {
    public Object value;
}

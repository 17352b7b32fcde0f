package mapping;

/**
 * Maps a DTO of the server to a model (map) and, where a mapper supports it, back (mapBack).
 * Mappers that only offer static conversions override neither.
 */
public abstract class Mapper {
    public final int kind;

    public Mapper() {
        this(0);
    }

    public Mapper(int kind) {
        this.kind = kind;
    }

    public Object map(Object obj) {
        throw new UnsupportedOperationException(getClass().getName() + " does not map");
    }

    public Object mapBack(Object obj) {
        throw new UnsupportedOperationException(getClass().getName() + " does not map back");
    }
}

package tuple;

/**
 * The table of a V1 order.
 */
public final class ContactDetail {
    public Object name;
}

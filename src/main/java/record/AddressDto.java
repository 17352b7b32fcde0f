package record;

/**
 * The client of a V1 order.
 */
public final class AddressDto {
    public String name;
}

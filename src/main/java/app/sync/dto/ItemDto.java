package app.sync.dto;

import java.io.Serializable;

/**
 * The product of a V1 order line: its name, its variant's name and its kind (a pizza's halves come as
 * the line's children).
 */
public final class ItemDto implements Serializable {
    public String productName;
    public String variantName;
    public String type;
}

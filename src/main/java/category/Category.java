package category;

/**
 * The category nested in a menu item as the server sends it. Nothing reads its fields, so none is
 * mapped.
 */
public class Category {
}

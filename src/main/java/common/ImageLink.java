package common;

/**
 * The image link of a menu item or item group as the server sends it. Nothing reads its fields, so
 * none is mapped.
 */
public class ImageLink {
}

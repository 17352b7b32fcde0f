/*
 * Enumerates four combo modes, each constructed with a private integer code from 1 to 4.
 */
package app.kds.order;

public enum ComboMode {
    PRODUCT_WITH_RECEPTURE(1), SET_AS_ONE_ITEM(2), SET_AS_SEPARATE_ITEMS(3), PIZZA(4);

    private int value;

    ComboMode(int description) {
        this.value = description;
    }

}

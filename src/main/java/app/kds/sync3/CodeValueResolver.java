/*
 * Looks up coded items by code and converts their text values: status strings become the
 * OrderStatus enum, and numeric values are stored as long settings in the given settings store.
 */
package app.kds.sync3;

import app.convert.EnumUtils;
import app.functional.Stream;
import app.kds.order.OrderStatus;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import settings.SettingKey;
import config.CodedItem;

import java.util.List;
import java.util.Objects;

public final class CodeValueResolver {
    public final SettingsStorage store;

    public CodeValueResolver(SettingsStorage store) {
        this.store = store;
    }

    public static OrderStatus parseStatus(String value) {
        return EnumUtils.transformEnumValue(value, OrderStatus.class);
    }

    /**
     * The sort key is the enum's declaration position, so reordering the OrderStatus constants
     * changes how statuses sort.
     */
    public static Comparable statusOrder(OrderStatus status) {
        return status.ordinal();
    }

    public static boolean hasCode(String code, CodedItem item) {
        return Objects.equals(item.getCode(), code);
    }

    public static CodedItem find(String code, List<CodedItem> items) {
        // Returns the first item whose code equals the argument, or null if none does; a null code
        // matches an item whose code is null.
        return (CodedItem) Stream.on(items).firstOrNull(item -> hasCode(code, item));
    }

    /** Stores the numeric value of the item with the given code; blank or non-numeric values are skipped. */
    public void importLongSetting(List<CodedItem> items, String code, SettingKey key) {
        CodedItem item = find(code, items);
        // The value is trimmed before the blank check and the parse, so " 42 " is stored as 42.
        if (item != null && item.getValue() != null && !item.getValue().trim().isEmpty()) {
            try {
                store.put(Long.parseLong(item.getValue().trim()), key, true);
            } catch (NumberFormatException ignored) {
            }
        }
    }
}

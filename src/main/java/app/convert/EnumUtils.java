/*
 * Converts strings, or constants of another enum, into constants of a given enum type by exact
 * name. When nothing matches, the methods return null or a caller-supplied default instead of
 * throwing. The list form runs the null-returning single-string form on each element.
 */
package app.convert;

import app.functional.StringUtils;

import java.util.LinkedList;
import java.util.List;

public final class EnumUtils {
    public static <T extends Enum<T>> T transformEnumValue(String str, final Class<T> classOfEnum) {
        if (str == null || StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Enum.valueOf matches names exactly and by case, so for an enum with a constant RED,
            // "RED" gives RED and "red" falls into the catch and gives null.
            return Enum.valueOf(classOfEnum, str);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }


    public static <T extends Enum<T>> T transformEnumValue(String str, final Class<T> classOfEnum, T defaultValue) {
        if (str == null || StringUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Enum.valueOf(classOfEnum, str);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
    
    /**
     * Maps across enum types by name: a constant whose name() also exists in classOfEnum becomes
     * that constant; otherwise defaultValue is returned.
     */
    public static <T extends Enum<T>> T transformEnumValue(Enum<?> en, final Class<T> classOfEnum, T defaultValue) {
        if (en == null) {
            return defaultValue;
        }
        String str = en.name();
        if (StringUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Enum.valueOf(classOfEnum, str);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }



    /**
     * A null list gives an empty list. Unmatched, null or empty elements are dropped, while order
     * and duplicates are kept, so ["A","x","A"] gives [A, A] when only A exists.
     */
    public static <T extends Enum<T>> List<T> transformEnumValue(List<String> list, final Class<T> classOfEnum) {
        LinkedList<T> result = new LinkedList<>();
        if (list != null) {
            for (String elem: list) {
                T item = transformEnumValue(elem, classOfEnum);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}

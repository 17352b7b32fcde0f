package outline;

import java.util.List;

/**
 * Helpers for building byte lists in counted loops.
 */
public final class ByteLists {

    /**
     * Appends value to list and returns the next index: index plus step.
     */
    public static int addToList(byte value, List<Byte> list, int index, int step) {
        list.add(value);
        return index + step;
    }
}

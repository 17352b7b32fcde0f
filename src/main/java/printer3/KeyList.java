package printer3;

import app.functional.Stream;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps a caller's map; the constructor keeps the same reference, so later changes to that map
 * show here.
 */
public final class KeyList<T> {

    public final HashMap<T, Boolean> map;

    public KeyList(HashMap<T, Boolean> map) {
        this.map = map;
    }

    /**
     * Result order follows HashMap key iteration, which is not specified.
     */
    public final ArrayList<T> keyList() {
        // A key is kept unless its value is an explicit false
        return Stream.on(this.map.keySet()).filter(key -> this.map.get(key) == null || this.map.get(key)).toList();
    }

}

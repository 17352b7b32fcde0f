package printer3;

import app.dispatch.TaggedDispatcher;

import app.functional.Stream;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps a caller's map; the constructor keeps the same reference, so later changes to that map
 * show here.
 */
public final class KeyList<T> {

    public final HashMap<String, T> map;

    public KeyList(HashMap<String, T> map) {
        this.map = map;
    }

    /**
     * Result order follows HashMap key iteration, which is not specified.
     */
    public final ArrayList<String> keyList() {
        // Each key is passed through dispatcher case 23, which is bound to this list
        return Stream.on(this.map.keySet()).map(new TaggedDispatcher<>(23, this)).toList();
    }

}

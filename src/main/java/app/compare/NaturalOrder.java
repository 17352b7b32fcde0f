/*
 * Orders two values ascending by casting both to Comparable and calling the first one's compareTo
 * with the second. reversed() returns the shared ReverseOrder singleton rather than a wrapping
 * comparator.
 */
package app.compare;

import java.util.Comparator;

import app.kotlin.KotlinArrays;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder instance = new NaturalOrder();

    @Override
    public int compare(Object t, Object t1) {
        // Casting an argument that does not implement Comparable throws ClassCastException before
        // either check runs.
        Comparable comparableObject = (Comparable) t;
        Comparable comparableObject1 = (Comparable) t1;
        KotlinArrays.checkParameter(comparableObject, "a");
        KotlinArrays.checkParameter(comparableObject1, "b");
        return comparableObject.compareTo(comparableObject1);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrder.instance;
    }
}
